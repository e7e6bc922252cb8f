/*
 * Captures the full argument list of one MainUiKt.MainLayout call and repeats that call whenever
 * it is invoked with a composer. Its fields are in the order MainScreenContent passes them to
 * MainLayout.
 */
package app.shell;

import app.anilist.AnilistMedia;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import app.library.MainViewModel;

import app.model.MainUiState;

public final class ScaffoldWrapper implements Function2 {
    public final MainUiState uiState;
    public final MainViewModel viewModel;
    public final int section;
    public final Function1 onNavigate;
    public final boolean titleOverridden;
    public final Function0 onOpenLink;
    public final Function1 onSelect;
    public final AnilistMedia media;
    public final LibraryTab tab;
    public final Function1 onTabAction;
    public final Function1 onItemAction;
    public final Function1 onItemLongAction;
    public final Function1 onChapterUpdate;
    public final DrawerMode chapterStatus;
    public final boolean fullscreen;
    public final boolean chromeVisible;
    public final Function0 onExpandStatus;
    public final Function0 onCollapseStatus;

    /**
     * Arguments are stored unchanged in MainLayout's parameter order. Several booleans and
     * Function1 values sit side by side, so a swapped pair compiles and still reaches the wrong
     * parameter.
     */
    public ScaffoldWrapper(MainUiState uiState, MainViewModel viewModel, int section, Function1 onNavigate,
            boolean titleOverridden, Function0 onOpenLink, Function1 onSelect, AnilistMedia media, LibraryTab tab,
            Function1 onTabAction, Function1 onItemAction, Function1 onItemLongAction, Function1 onChapterUpdate,
            DrawerMode chapterStatus, boolean fullscreen, boolean chromeVisible, Function0 onExpandStatus,
            Function0 onCollapseStatus, int mask) {
        this.uiState = uiState;
        this.viewModel = viewModel;
        this.section = section;
        this.onNavigate = onNavigate;
        this.titleOverridden = titleOverridden;
        this.onOpenLink = onOpenLink;
        this.onSelect = onSelect;
        this.media = media;
        this.tab = tab;
        this.onTabAction = onTabAction;
        this.onItemAction = onItemAction;
        this.onItemLongAction = onItemLongAction;
        this.onChapterUpdate = onChapterUpdate;
        this.chapterStatus = chapterStatus;
        this.fullscreen = fullscreen;
        this.chromeVisible = chromeVisible;
        this.onExpandStatus = onExpandStatus;
        this.onCollapseStatus = onCollapseStatus;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        f1.l0_2 composer = (f1.l0_2) obj;
        ((Integer) obj2).getClass();
        // The incoming int is only unboxed, which throws NullPointerException on null, and its
        // value is not passed on. The flags come from f1.i_2.t(1) and the last argument is fixed
        // at 0, so each invocation passes the same two ints.
        int flags = f1.i_2.t(1);
        MainUiKt.MainLayout(uiState, viewModel, section, onNavigate, titleOverridden, onOpenLink, onSelect, media,
                tab, onTabAction, onItemAction, onItemLongAction, onChapterUpdate, chapterStatus, fullscreen,
                chromeVisible, onExpandStatus, onCollapseStatus, composer, flags, 0);
        // The Function2 result is always Unit.INSTANCE; the work is the MainLayout call itself.
        return Unit.INSTANCE;
    }
}
