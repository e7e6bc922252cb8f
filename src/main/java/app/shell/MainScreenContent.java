/*
 * Composes the main screen in one pass. It fills the area with the theme's appBackdrop colour,
 * builds or reuses the callbacks that MainUiKt.MainLayout needs, and calls MainLayout. Then, each
 * under its own condition, it adds a status bar scrim, the reader screen, the onboarding option
 * sync and a three-choice dialog. The navigation, selection and action callbacks share the same
 * mutable state objects, so a callback that writes one of them changes what the next pass reads
 * here. Each callback is reused from the value M returns unless one of its checks reports true or
 * that value is the sentinel f1.n_2.a.
 */
package app.shell;

import android.content.Context;

import app.anilist.AnilistMedia;

import app.compose.CallbackAction;
import app.compose.ChapterStateUpdater;
import compose.StateAction;

import app.reader2.ReaderComposables;

import e0.x1_2;

import androidx.compose.runtime.ProvidableCompositionLocal;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableLongState;
import androidx.compose.runtime.State;

import app.flow.ViewModelFunctionAdapter;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.reflect.KFunction;

import app.library.LibraryMode;
import app.library.MainViewModel;
import app.library.ResourceKeys;
import app.library.ThemeMode;
import app.library.ThemeTokens;

import app.model.MainUiState;

import app.onboarding.OnboardingKt;

import androidx.compose.ui.layout.MeasurePolicy;

public final class MainScreenContent implements Function2 {
    public final MainUiState uiState;
    public final MainViewModel viewModel;
    public final State selectionState;
    public final State expandedState;
    public final AnilistMedia media;
    /**
     * externalOpen feeds both the title rule and DeferredSetup; context and launchPath feed only
     * DeferredSetup.
     */
    public final boolean externalOpen;
    public final Context context;
    public final String launchPath;
    /**
     * When true, MainLayout gets a false chrome flag, the scrim, onboarding and merge prompt are
     * skipped, and ReaderScreen is drawn after MainLayout.
     */
    public final boolean readerVisible;
    /**
     * These state objects are shared by reference with the callbacks built below, so writes made
     * through a callback show up in later reads in this method.
     */
    public final MutableIntState sectionState;
    public final MutableState filterState;
    public final MutableState chapterStatusState;
    public final MutableLongState scrollState;
    public final MutableLongState offsetState;
    public final MutableState libraryTabState;

    public MainScreenContent(MainUiState uiState, MainViewModel viewModel, State selectionState, State expandedState,
            AnilistMedia media, boolean externalOpen, Context context, String launchPath, boolean readerVisible,
            MutableIntState sectionState, MutableState filterState, MutableState chapterStatusState, MutableLongState scrollState, MutableLongState offsetState,
            MutableState libraryTabState) {
        this.uiState = uiState;
        this.viewModel = viewModel;
        this.selectionState = selectionState;
        this.expandedState = expandedState;
        this.media = media;
        this.externalOpen = externalOpen;
        this.context = context;
        this.launchPath = launchPath;
        this.readerVisible = readerVisible;
        this.sectionState = sectionState;
        this.filterState = filterState;
        this.chapterStatusState = chapterStatusState;
        this.scrollState = scrollState;
        this.offsetState = offsetState;
        this.libraryTabState = libraryTabState;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        f1.l0_2 composer = (f1.l0_2) o;
        int changed = (Integer) o1;
        // This is the same gate on the changed bits as in the other lambdas here; when it fails,
        // only S runs in the else branch.
        if (composer.P(changed & 1, (changed & 3) != 2)) {
            MainUiState state = uiState;
            // The height depends on state.showAppStatusBar. It is reused below both as the scrim's
            // height and in the test that the height is positive.
            float statusBarHeight = MainUiKt.statusBarHeight(state.showAppStatusBar, composer, 0);
            e0.f0_2 fillMaxSize = x1_2.c;
            ProvidableCompositionLocal themeTokensLocal = ResourceKeys.localThemeTokens;
            // The backdrop colour comes from the ThemeTokens local; the scrim later reads
            // coverScrim through the same local.
            long background = ((ThemeTokens) composer.j(themeTokensLocal)).appBackdrop;
            androidx.compose.ui.graphics.Shape shape = c2.b0_2.b;
            androidx.compose.ui.Modifier modifier = y.m_2.g(fillMaxSize, background, shape);
            MeasurePolicy measurePolicy = e0.o_2.d(v1.b_2.a, false);
            int compositeKeyHash = Long.hashCode(composer.T);
            androidx.compose.runtime.CompositionLocalMap localMap = composer.l();
            androidx.compose.ui.Modifier materialized = v1.a_2.c(composer, modifier);
            t2.i_2.b.getClass();
            kotlin.jvm.functions.Function0 nodeFactory = t2.h_2.b;
            // Every child below is emitted between this a0 call and the matching composer.p(true)
            // near the end, so new children belong inside that span.
            composer.a0();
            if (composer.S) {
                composer.k(nodeFactory);
            } else {
                composer.j0();
            }
            f1.i_2.q(composer, measurePolicy, t2.h_2.f);
            f1.i_2.q(composer, localMap, t2.h_2.e);
            f1.i_2.q(composer, compositeKeyHash, t2.h_2.g);
            f1.i_2.n(composer, t2.h_2.h);
            f1.i_2.q(composer, materialized, t2.h_2.d);
            // The section is read once here for the scaffold. titleOverridden reads
            // sectionState.getIntValue() again, so both see the same value only within one run.
            int section = sectionState.getIntValue();
            // Only selectionState, expandedState and viewModel are checked, so the cached
            // RootTabNavigation keeps the other state objects it first captured. A new constructor
            // argument needs its own check here.
            boolean navigateChanged = composer.f(selectionState) | composer.f(expandedState) | composer.h(viewModel);
            Object navigate = composer.M();
            Object empty = f1.n_2.a;
            if (navigateChanged || navigate == empty) {
                RootTabNavigation navigation = new RootTabNavigation(selectionState, filterState, chapterStatusState,
                        expandedState, viewModel, sectionState, libraryTabState, scrollState, offsetState);
                composer.g0(navigation);
                navigate = navigation;
            }
            Function1 onNavigate = (Function1) navigate;
            // True when media is set, when externalOpen is set, or on section 3 with a tab other
            // than MAIN. For example, section 3 with tab MAIN, no media and no external open gives
            // false. && binds tighter than ||, so the section test applies only to the tab clause.
            boolean titleOverridden = media != null || externalOpen
                    || sectionState.getIntValue() == 3 && (LibraryTab) libraryTabState.getValue() != LibraryTab.MAIN;
            // DeferredSetup is checked against more inputs than any other callback: externalOpen,
            // viewModel, expandedState, media, context and launchPath, and any of them reporting
            // true builds a new one.
            boolean openChanged = composer.g(externalOpen) | composer.h(viewModel) | composer.f(expandedState)
                    | composer.h(media);
            openChanged = openChanged | composer.h(context);
            openChanged = openChanged | composer.f(launchPath);
            Object openLink = composer.M();
            if (openChanged || openLink == empty) {
                openLink = new DeferredSetup(externalOpen, viewModel, media, context, launchPath, chapterStatusState,
                        scrollState, offsetState, filterState, expandedState, sectionState, libraryTabState, 1);
                composer.g0(openLink);
            }
            Function0 onOpenLink = (Function0) openLink;
            boolean selectChanged = composer.f(selectionState) | composer.f(expandedState) | composer.h(viewModel);
            Object select = composer.M();
            if (selectChanged || select == empty) {
                // onSelect and onTabAction are both EnrichContinuation but use different
                // constructors: this one takes sectionState first, the next one takes
                // selectionState first.
                select = new EnrichContinuation(sectionState, selectionState, chapterStatusState, filterState,
                        expandedState, viewModel, libraryTabState, scrollState, offsetState);
                composer.g0(select);
            }
            Function1 onSelect = (Function1) select;
            LibraryTab tab = (LibraryTab) libraryTabState.getValue();
            boolean tabActionChanged = composer.f(selectionState) | composer.f(expandedState) | composer.h(viewModel);
            Object tabAction = composer.M();
            if (tabActionChanged || tabAction == empty) {
                EnrichContinuation action = new EnrichContinuation(selectionState, chapterStatusState, filterState,
                        expandedState, viewModel, sectionState, libraryTabState, scrollState, offsetState);
                composer.g0(action);
                tabAction = action;
            }
            Function1 onTabAction = (Function1) tabAction;
            boolean itemActionChanged = composer.h(viewModel) | composer.f(selectionState) | composer.f(expandedState);
            Object itemAction = composer.M();
            if (itemActionChanged || itemAction == empty) {
                // onItemAction and onItemLongAction use the same constructor and arguments and
                // differ only in the trailing 2 and 3.
                EnrichContinuation action = new EnrichContinuation(viewModel, selectionState, chapterStatusState,
                        filterState, expandedState, sectionState, libraryTabState, scrollState, offsetState, 2);
                composer.g0(action);
                itemAction = action;
            }
            Function1 onItemAction = (Function1) itemAction;
            boolean itemLongActionChanged = composer.h(viewModel) | composer.f(selectionState)
                    | composer.f(expandedState);
            Object itemLongAction = composer.M();
            if (itemLongActionChanged || itemLongAction == empty) {
                EnrichContinuation action = new EnrichContinuation(viewModel, selectionState, chapterStatusState,
                        filterState, expandedState, sectionState, libraryTabState, scrollState, offsetState, 3);
                composer.g0(action);
                itemLongAction = action;
            }
            Function1 onItemLongAction = (Function1) itemLongAction;
            // This check leaves out expandedState, and ChapterStateUpdater is given neither
            // expandedState nor libraryTabState.
            boolean chapterUpdateChanged = composer.f(selectionState) | composer.h(viewModel);
            Object chapterUpdate = composer.M();
            if (chapterUpdateChanged || chapterUpdate == empty) {
                ChapterStateUpdater updater = new ChapterStateUpdater(selectionState, viewModel, sectionState,
                        filterState, chapterStatusState, scrollState, offsetState);
                composer.g0(updater);
                chapterUpdate = updater;
            }
            Function1 onChapterUpdate = (Function1) chapterUpdate;
            // Read once here for MainLayout; the scrim test below reads chapterStatusState again.
            DrawerMode chapterStatus = (DrawerMode) chapterStatusState.getValue();
            boolean fullscreen = state.fullscreen;
            boolean readerVisible = this.readerVisible;
            boolean chromeVisible = !readerVisible;
            Object expandStatus = composer.M();
            // No inputs are checked for these two StateAction objects. Each is built once, when
            // the slot holds the sentinel, and keeps the chapterStatusState of that first pass;
            // they differ only by 9 and 10.
            if (expandStatus == empty) {
                expandStatus = new StateAction(chapterStatusState, 9);
                composer.g0(expandStatus);
            }
            Function0 onExpandStatus = (Function0) expandStatus;
            Object collapseStatus = composer.M();
            if (collapseStatus == empty) {
                collapseStatus = new StateAction(chapterStatusState, 10);
                composer.g0(collapseStatus);
            }
            // The argument order matches ScaffoldWrapper's fields, and ScaffoldWrapper repeats
            // this call with the same kind of values.
            MainUiKt.MainLayout(state, viewModel, section, onNavigate, titleOverridden, onOpenLink, onSelect, media,
                    tab, onTabAction, onItemAction, onItemLongAction, onChapterUpdate, chapterStatus, fullscreen,
                    chromeVisible, onExpandStatus, (Function0) collapseStatus, composer, 0, 0);
            // Scrim behind the status bar while the chapter panel is open
            if (!readerVisible && (DrawerMode) chapterStatusState.getValue() != DrawerMode.CLOSED
                    && q3.f_2.a(statusBarHeight, 0) > 0) {
                // Each if here calls X with a branch-specific int and then p(false), even when the
                // branch draws nothing; any new branch keeps that pair.
                composer.X(-1928119973);
                androidx.compose.ui.Alignment topCenter = v1.b_2.f;
                // The scrim is aligned with topCenter, sized through x1_2.b with 1.0F and x1_2.n
                // with statusBarHeight, and painted with coverScrim on the same shape as the
                // backdrop.
                e0.o_2.a(y.m_2.g(x1_2.n(x1_2.b(e0.s.b.e(topCenter), 1.0F), statusBarHeight),
                        ((ThemeTokens) composer.j(themeTokensLocal)).coverScrim, shape), composer, 0);
                composer.p(false);
            } else {
                composer.X(-1927814375);
                composer.p(false);
            }
            // ReaderScreen is emitted after MainLayout and the scrim, so it comes after both in
            // this node.
            if (readerVisible) {
                composer.X(-1927783561);
                ReaderComposables.ReaderScreen(state, viewModel, composer, 0);
                composer.p(false);
            } else {
                composer.X(-1927720135);
                composer.p(false);
            }
            // Onboarding runs only while state.showOnboarding holds and the reader is hidden. It
            // gets the current libraryMode and themeMode plus a two-argument callback.
            if (state.showOnboarding && !readerVisible) {
                composer.X(-1927655934);
                LibraryMode libraryMode = state.libraryMode;
                ThemeMode themeMode = state.themeMode;
                boolean onboardingChanged = composer.h(viewModel);
                Object onboardingCallback = composer.M();
                if (onboardingChanged || onboardingCallback == empty) {
                    // The ViewModelFunctionAdapter is cast through KFunction to Function2 because
                    // syncOption takes a two-argument function; it is rebuilt when the viewModel
                    // check reports true.
                    onboardingCallback = new ViewModelFunctionAdapter(5, viewModel);
                    composer.g0(onboardingCallback);
                }
                OnboardingKt.syncOption(libraryMode, themeMode, (Function2) (KFunction) onboardingCallback, null,
                        composer, 0);
                composer.p(false);
            } else {
                composer.X(-1927418567);
                composer.p(false);
            }
            // The dialog needs showAniListMergePrompt and a hidden reader. Its three
            // CallbackAction objects share viewModel, differ by 23, 24 and 25, and are each cached
            // on their own.
            if (state.showAniListMergePrompt && !readerVisible) {
                composer.X(-1927345159);
                boolean firstChanged = composer.h(viewModel);
                Object firstCallback = composer.M();
                if (firstChanged || firstCallback == empty) {
                    firstCallback = new CallbackAction(23, viewModel);
                    composer.g0(firstCallback);
                }
                Function0 onFirst = (Function0) (KFunction) firstCallback;
                boolean secondChanged = composer.h(viewModel);
                Object secondCallback = composer.M();
                if (secondChanged || secondCallback == empty) {
                    secondCallback = new CallbackAction(24, viewModel);
                    composer.g0(secondCallback);
                }
                Function0 onSecond = (Function0) (KFunction) secondCallback;
                boolean thirdChanged = composer.h(viewModel);
                Object thirdCallback = composer.M();
                if (thirdChanged || thirdCallback == empty) {
                    thirdCallback = new CallbackAction(25, viewModel);
                    composer.g0(thirdCallback);
                }
                // The callbacks go in as the first, second and third arguments, so reordering them
                // changes which choice runs which CallbackAction.
                MainUiKt.ChoiceDialog(onFirst, onSecond, (Function0) (KFunction) thirdCallback, composer, 0);
                composer.p(false);
            } else {
                composer.X(-1927068391);
                composer.p(false);
            }
            // Matches the a0 before the children, so every child above must be emitted before this
            // call.
            composer.p(true);
        } else {
            composer.S();
        }
        return Unit.INSTANCE;
    }
}
