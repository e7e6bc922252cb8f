/*
 * Stores every argument of one ButtonUtils.Button call, plus a changed word and a default word. It
 * repeats that call when invoked as a Function2 with an f1.l0_2 composer, and returns Unit. Fields
 * are declared in a different order from the constructor, but invoke forwards them in constructor
 * order.
 */
package app.data.query;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ButtonLambda implements Function2 {
    public final ProcessItemsContinuation interactionSource;
    public final androidx.compose.foundation.BorderStroke colors;
    public final Function0 onClick;
    public final CursorHandle contentPadding;
    public final long color;
    public final float elevation;
    public final androidx.compose.ui.text.TextStyle textStyle;
    public final androidx.compose.runtime.internal.ComposableLambda shape;
    public final androidx.compose.ui.Modifier modifier;
    public final androidx.compose.ui.graphics.Shape indication;
    public final e0.j1_2 typography;
    public final boolean enabled;
    public final int changedFlags;
    public final int defaultFlags;

    public ButtonLambda(androidx.compose.ui.Modifier modifier, Function0 onClick, boolean enabled, androidx.compose.runtime.internal.ComposableLambda shape, androidx.compose.ui.text.TextStyle textStyle, long color, androidx.compose.ui.graphics.Shape indication, ProcessItemsContinuation interactionSource, CursorHandle contentPadding, androidx.compose.foundation.BorderStroke colors, float elevation, e0.j1_2 typography, int changedFlags, int defaultFlags) {
        this.modifier = modifier;
        this.onClick = onClick;
        this.enabled = enabled;
        this.shape = shape;
        this.textStyle = textStyle;
        this.color = color;
        this.indication = indication;
        this.interactionSource = interactionSource;
        this.contentPadding = contentPadding;
        this.colors = colors;
        this.elevation = elevation;
        this.typography = typography;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        f1.l0_2 composer = (f1.l0_2) obj;
        ((Integer) obj2).getClass();
        // The changed word gets bit 0 forced on before f1.i_2.t, while the default word passes
        // through f1.i_2.t unchanged. Both go last, after the composer.
        int t = f1.i_2.t(this.changedFlags | 1);
        int t2 = f1.i_2.t(this.defaultFlags);
        // When editing this list, match positions by type rather than by name: indication holds a
        // Shape, colors a BorderStroke and shape a ComposableLambda.
        ButtonUtils.Button(this.modifier, this.onClick, this.enabled, this.shape, this.textStyle, this.color, this.indication, this.interactionSource, this.contentPadding, this.colors, this.elevation, this.typography, composer, t, t2);
        return Unit.INSTANCE;
    }
}
