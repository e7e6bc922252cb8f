/*
 * Captures the five arguments of one TabRowKt.ColorTransition call. It repeats that call when
 * invoked as a Function2 with an f1.l0_2 composer and an Integer, and returns Unit.
 */
package app.data.query;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class BackgroundLambda implements Function2 {
    public final long background;
    public final long foreground;
    public final boolean selected;
    public final androidx.compose.runtime.internal.ComposableLambda modifier;
    public final int changedFlags;

    public BackgroundLambda(long background, long foreground, boolean selected, androidx.compose.runtime.internal.ComposableLambda modifier, int changedFlags) {
        this.background = background;
        this.foreground = foreground;
        this.selected = selected;
        this.modifier = modifier;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        f1.l0_2 composer = (f1.l0_2) obj;
        ((Integer) obj2).getClass();
        // Bit 0 of the stored flag word is forced on before f1.i_2.t. The Integer argument is only
        // null-checked by getClass and otherwise goes unused.
        int flags = f1.i_2.t(this.changedFlags | 1);
        TabRowKt.ColorTransition(this.background, this.foreground, this.selected, this.modifier, composer, flags);
        return Unit.INSTANCE;
    }
}
