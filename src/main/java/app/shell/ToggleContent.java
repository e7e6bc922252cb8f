/*
 * Repeats MainUiKt.SetWindowFlags with the stored showStatusBar and lightStatusBar values each
 * time it is invoked.
 */
package app.shell;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ToggleContent implements Function2 {
    public final boolean showStatusBar;
    public final boolean lightStatusBar;

    public ToggleContent(int tag, boolean showStatusBar, boolean lightStatusBar) {
        this.showStatusBar = showStatusBar;
        this.lightStatusBar = lightStatusBar;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        f1.l0_2 composer = (f1.l0_2) o;
        ((Integer) o1).getClass();
        // The caller's int is only unboxed; the flags come from f1.i_2.t(1) instead.
        int flags = f1.i_2.t(1);
        MainUiKt.SetWindowFlags(this.showStatusBar, lightStatusBar, composer, flags);
        return Unit.INSTANCE;
    }
}
