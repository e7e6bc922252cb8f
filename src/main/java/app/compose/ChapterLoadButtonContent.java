/*
 * A Compose content lambda for a chapter load button. It takes a modifier, a composer and an
 * integer flag word. In mode 0 it passes the refresh icon, a label and the stored onClick to
 * UiComponentsKt.ActionRow. The label reads "refresh chapters" when isRefresh is set and "load
 * chapters" otherwise.
 */
package app.compose;

import app.flow3.UiComponentsKt;
import app.library.AppUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

public final class ChapterLoadButtonContent implements Function3 {
    public final int mode;
    public final Function0 onClick;
    public final boolean isRefresh;

    /**
     * Argument order alone selects the mode: (isRefresh, onClick) builds mode 0, while the swapped
     * order builds mode 1, so swapping the arguments changes which branch invoke runs.
     */
    public ChapterLoadButtonContent(boolean isRefresh, Function0 onClick) {
        this.mode = 0;
        this.isRefresh = isRefresh;
        this.onClick = onClick;
    }

    public ChapterLoadButtonContent(Function0 onClick, boolean isRefresh) {
        this.mode = 1;
        this.onClick = onClick;
        this.isRefresh = isRefresh;
    }

    @Override
    public final Object invoke(Object arg1, Object arg2, Object arg3) {
        int mode = this.mode;
        boolean isRefresh = this.isRefresh;
        switch (mode) {
            case 0: {
                androidx.compose.ui.Modifier modifier = (androidx.compose.ui.Modifier) arg1;
                f1.l0_2 composer = (f1.l0_2) arg2;
                int intValue = ((Integer) arg3).intValue();
                modifier.getClass();
                // When bits 1–2 of the flag word are clear, one of them is filled in from
                // composer.f(modifier): 4 if it returns true, 2 if false, so a flag word of 0
                // becomes 4 or 2.
                if ((intValue & 6) == 0) {
                    intValue |= composer.f(modifier) ? 4 : 2;
                }
                if (composer.P(intValue & 1, (intValue & 19) != 18)) {
                    androidx.compose.ui.graphics.vector.ImageVector refreshIcon = AppUtils.refreshIcon();
                    // The integer key and the string resource handed to a_2.n are chosen together
                    // by isRefresh, so they always match each other.
                    String stringResource = collections.unsigned.a_2.n(composer, isRefresh ? -1824190902 : -1824096755, isRefresh ? com.renvono.app.R.string.chapter_refresh_chapters : com.renvono.app.R.string.chapter_load_chapters, composer, false);
                    // (intValue << 9) & 7168 moves bits 1–3 of the flag word up nine places; a
                    // flag word of 4 yields 2048.
                    UiComponentsKt.ActionRow(refreshIcon, stringResource, this.onClick, modifier, false, false, composer, (intValue << 9) & 7168, 48);
                } else {
                    composer.S();
                }
                return Unit.INSTANCE;
            }
            default:
                throw new IllegalStateException("library-copy branch: ChapterLoadButtonContent mode 1 (a material3 drawing modifier over y0.x0_2, y0.y0_2, y0.f_2, z1.h_2, which no file declares)");
        }
    }
}
