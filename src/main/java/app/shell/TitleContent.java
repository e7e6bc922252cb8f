/*
 * Chooses the header title and draws MainUiKt.HeaderBar with it and the captured chrome flags. The
 * media's userPreferred title is used when both media and that title are non-null. Otherwise
 * section 3 with a tab other than MAIN uses MainUiKt.tabTitle, and every other case uses the
 * app_name string resource.
 */
package app.shell;

import app.anilist.AnilistMedia;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import dev.chrisbanes.haze.HazeState;

public final class TitleContent implements Function2 {
    public final AnilistMedia media;
    public final int section;
    public final LibraryTab tab;
    public final HazeState mode;
    public final boolean compact;
    public final boolean searchOpen;
    public final boolean backVisible;
    public final boolean menuVisible;
    public final Function0 onNavigationClick;

    public TitleContent(AnilistMedia media, int section, LibraryTab tab, HazeState mode, boolean compact,
            boolean searchOpen, boolean backVisible, boolean menuVisible, Function0 onNavigationClick) {
        this.media = media;
        this.section = section;
        this.tab = tab;
        this.mode = mode;
        this.compact = compact;
        this.searchOpen = searchOpen;
        this.backVisible = backVisible;
        this.menuVisible = menuVisible;
        this.onNavigationClick = onNavigationClick;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        f1.l0_2 composer = (f1.l0_2) obj;
        int changed = (Integer) obj2;
        if (composer.P(changed & 1, (changed & 3) != 2)) {
            AnilistMedia anilistMedia = this.media;
            String str;
            // Because the assignment sits inside the condition, a media whose userPreferred is
            // null falls through to the section rules; for example, section 3 with tab MAIN then
            // yields app_name.
            if (anilistMedia == null || (str = anilistMedia.title.userPreferred) == null) {
                if (section == 3) {
                    LibraryTab main = LibraryTab.MAIN;
                    LibraryTab libraryTab = this.tab;
                    if (libraryTab != main) {
                        // The tab branch wraps tabTitle between X and p(false); both app_name
                        // branches call a_2.n with the same int.
                        composer.X(-1553048065);
                        str = MainUiKt.tabTitle(libraryTab, composer, 0);
                        composer.p(false);
                    } else {
                        str = collections.unsigned.a_2.n(composer, -1553047375,
                                com.renvono.app.R.string.app_name, composer, false);
                    }
                } else {
                    str = collections.unsigned.a_2.n(composer, -1553047375, com.renvono.app.R.string.app_name,
                            composer, false);
                }
            }
            // The title is the only computed argument; mode and the four flags pass through
            // unchanged, and 48 is passed as given.
            MainUiKt.HeaderBar(str, mode, compact, searchOpen, backVisible, menuVisible, onNavigationClick, composer,
                    48);
        } else {
            composer.S();
        }
        return Unit.INSTANCE;
    }
}
