/*
 * Builds the app scaffold for one composition pass. From its captured values it makes a title bar
 * lambda (TitleContent), a bottom bar lambda (ToolbarIconButton) and a body lambda
 * (ScaffoldContent), then hands all three, with containerColor, to o3_2.a. No field is computed
 * on; each one is only passed along. The title bar, bottom bar and body share one mode and one
 * section. The bottom bar and body also share uiState, chapterStatus, sheetOffset, scope, onClose,
 * barState and barOffset, and the last two are the same state objects in both.
 */
package app.shell;

import app.anilist.AnilistMedia;

import app.data.query.o3_2;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.MutableFloatState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import app.library.MainViewModel;

import app.model.MainUiState;

import dev.chrisbanes.haze.HazeState;

/**
 * Every field is final and set once, so a changed value needs a new AppContent.
 */
public final class AppContent implements Function2 {
    /**
     * Passed both directly to o3_2.a and into ScaffoldContent, so the scaffold and its body get
     * one colour value.
     */
    public final long containerColor;
    public final AnilistMedia media;
    public final int section;
    public final LibraryTab tab;
    public final HazeState mode;
    public final boolean compact;
    public final boolean searchOpen;
    public final boolean backVisible;
    public final boolean menuVisible;
    public final Function0 onNavigationClick;
    public final MainUiState uiState;
    public final boolean loading;
    public final long accentColor;
    public final Function1 onTabSelected;
    public final DrawerMode chapterStatus;
    public final float sheetOffset;
    public final CoroutineScope scope;
    public final Function0 onOpen;
    public final Function0 onClose;
    /**
     * The same MutableState and MutableFloatState instances go to ToolbarIconButton and to
     * ScaffoldContent, so a write through one lambda is seen by the other.
     */
    public final MutableState barState;
    public final MutableFloatState barOffset;
    /**
     * The four content insets reach the body only through ScaffoldContent; the padding object
     * given to o3_2.a is zero on every side.
     */
    public final float contentTop;
    public final float contentBottom;
    public final float contentStart;
    public final float contentEnd;
    public final MainViewModel viewModel;
    public final Function1 onAction;
    /**
     * itemWidth, itemHeight, itemSpacing and chromeInsets go only to ScaffoldContent; neither bar
     * receives them.
     */
    public final float itemWidth;
    public final float itemHeight;
    public final float itemSpacing;
    public final ChromeInsets chromeInsets;
    public final Function1 onOpenMedia;
    public final Function1 onLongPress;
    public final Function1 onModeChange;
    public final Function1 onStatusChange;

    /**
     * Arguments are stored as given. Many neighbours share a type (float, boolean, Function0,
     * Function1), so a swapped pair at a call site still compiles and routes a value to the wrong
     * field.
     */
    public AppContent(long containerColor, AnilistMedia media, int section, LibraryTab tab, HazeState mode,
            boolean compact, boolean searchOpen, boolean backVisible, boolean menuVisible, Function0 onNavigationClick,
            MainUiState uiState, boolean loading, long accentColor, Function1 onTabSelected,
            DrawerMode chapterStatus, float sheetOffset, CoroutineScope scope, Function0 onOpen, Function0 onClose,
            MutableState barState, MutableFloatState barOffset, float contentTop, float contentBottom, float contentStart,
            float contentEnd, MainViewModel viewModel, Function1 onAction, float itemWidth, float itemHeight,
            float itemSpacing, ChromeInsets chromeInsets, Function1 onOpenMedia, Function1 onLongPress,
            Function1 onModeChange, Function1 onStatusChange) {
        this.containerColor = containerColor;
        this.media = media;
        this.section = section;
        this.tab = tab;
        this.mode = mode;
        this.compact = compact;
        this.searchOpen = searchOpen;
        this.backVisible = backVisible;
        this.menuVisible = menuVisible;
        this.onNavigationClick = onNavigationClick;
        this.uiState = uiState;
        this.loading = loading;
        this.accentColor = accentColor;
        this.onTabSelected = onTabSelected;
        this.chapterStatus = chapterStatus;
        this.sheetOffset = sheetOffset;
        this.scope = scope;
        this.onOpen = onOpen;
        this.onClose = onClose;
        this.barState = barState;
        this.barOffset = barOffset;
        this.contentTop = contentTop;
        this.contentBottom = contentBottom;
        this.contentStart = contentStart;
        this.contentEnd = contentEnd;
        this.viewModel = viewModel;
        this.onAction = onAction;
        this.itemWidth = itemWidth;
        this.itemHeight = itemHeight;
        this.itemSpacing = itemSpacing;
        this.chromeInsets = chromeInsets;
        this.onOpenMedia = onOpenMedia;
        this.onLongPress = onLongPress;
        this.onModeChange = onModeChange;
        this.onStatusChange = onStatusChange;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        f1.l0_2 composer = (f1.l0_2) obj;
        int changed = (Integer) obj2;
        // P gets changed & 1 and whether (changed & 3) != 2; for example, changed = 2 makes that
        // second value false and changed = 3 makes it true. The lambdas are built only when P
        // returns true.
        if (composer.P(changed & 1, (changed & 3) != 2)) {
            float zero = 0;
            e0.h0_2 contentPadding = new e0.h0_2(zero, zero, zero, zero);
            // Each lambda is passed to p1.v_2.d with its own fixed int and this composer.
            androidx.compose.runtime.internal.ComposableLambda topBar = p1.v_2.d(-15023888, new TitleContent(media, section, tab, mode, compact, searchOpen,
                    backVisible, menuVisible, onNavigationClick), composer);
            androidx.compose.runtime.internal.ComposableLambda bottomBar = p1.v_2.d(-1407957297, new ToolbarIconButton(searchOpen, uiState, loading, accentColor,
                    mode, section, onTabSelected, chapterStatus, sheetOffset, scope, onOpen, onClose, barState,
                    barOffset), composer);
            o3_2.a(null, topBar, bottomBar, null, null, 0, containerColor, 0L, contentPadding,
                    p1.v_2.d(1028121797,
                    new ScaffoldContent(contentTop, contentBottom, contentStart, containerColor, mode, chapterStatus,
                    contentEnd, sheetOffset, scope, onClose, uiState, viewModel, media, onAction, itemWidth,
                    itemHeight, itemSpacing, chromeInsets, section, onOpenMedia, onLongPress, tab, onModeChange,
                    onStatusChange, barState, barOffset), composer), composer, 805306800);
        } else {
            // In this branch nothing is built and o3_2.a is not called; only S runs.
            composer.S();
        }
        return Unit.INSTANCE;
    }
}
