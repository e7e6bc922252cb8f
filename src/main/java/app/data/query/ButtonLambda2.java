/*
 * Keeps every argument of one ChipComponents.button call so the call can be repeated later. invoke
 * takes a Composer and an Integer, only casts the Integer, and calls button again with the stored
 * values and defaults mask.
 */
package app.data.query;

import app.core.Composer;
import app.core.ComposerKt;
import androidx.compose.ui.graphics.Shape;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.ui.Modifier;

/** Restart block that draws the button again with the same arguments. */
public final class ButtonLambda2 implements Function2 {
    public final Function0 onClick;
    public final Modifier modifier;
    public final boolean enabled;
    public final Shape shape;
    public final ItemColors colors;
    public final PaddingValues contentPadding;
    public final Function3 content;
    public final int changed;
    public final int defaults;

    public ButtonLambda2(Function0 onClickParam, Modifier modifier2, boolean enabled, Shape shape, ItemColors colors, PaddingValues contentPadding, Function3 function3, int changed, int defaults) {

        this.onClick = onClickParam;
        this.modifier = modifier2;
        this.enabled = enabled;
        this.shape = shape;
        this.colors = colors;
        this.contentPadding = contentPadding;
        this.content = function3;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // Bit 1 is ORed into the saved changed flags before updateChangedFlags, so the repeated
        // call always carries that bit whatever the original caller passed; for example, a saved 4
        // becomes 5.
        int flags = ComposerKt.updateChangedFlags(this.changed | 1);
        ChipComponents.button(this.onClick, modifier, enabled, shape, colors, contentPadding, content, composer, flags, defaults);
        return Unit.INSTANCE;
    }
}
