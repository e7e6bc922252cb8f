/*
 * Adapts MainUiKt.HeaderBar to a two-argument composable lambda. invoke casts the composer, checks
 * that the second argument is an Integer without using its value, and forwards the title, the haze
 * state, the four flags and onClick.
 */
package app.shell;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class TitleHeaderContent implements Function2 {
    public final String title;
    public final dev.chrisbanes.haze.HazeState shape;
    public final boolean isExpanded;
    public final boolean isPinned;
    public final boolean isVisible;
    public final boolean isEnabled;
    public final Function0 onClick;

    public TitleHeaderContent(String str, dev.chrisbanes.haze.HazeState sectionHost, boolean z, boolean z2, boolean z3, boolean z4, Function0 function0, int i) {
        this.title = str;
        this.shape = sectionHost;
        this.isExpanded = z;
        this.isPinned = z2;
        this.isVisible = z3;
        this.isEnabled = z4;
        this.onClick = function0;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        f1.l0_2 composer = (f1.l0_2) obj;
        ((Integer) obj2).getClass();
        // The flags passed to HeaderBar come from f1.i_2.t(49), not from the incoming changed
        // value.
        int iT = f1.i_2.t(49);
        MainUiKt.HeaderBar(this.title, this.shape, this.isExpanded, this.isPinned, this.isVisible, this.isEnabled, this.onClick, composer, iT);
        return Unit.INSTANCE;
    }
}
