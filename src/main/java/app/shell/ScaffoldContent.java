/*
 * Composable body for the main scaffold content, receiving an insets value as its first argument.
 * Inside an inset-padded box it stacks a clipped, tinted haze-source area that holds the page
 * chosen by page (quick settings, catalog, downloads or sync) and an optional media detail. In
 * OVERLAY drawer mode it then adds a clickable scrim and the drawer content, followed by an
 * optional pending prompt and a progress indicator. The drawer callbacks are DeferredAction,
 * DragOffsetHandler and DragReleaseHandler instances cached in composer slots and rebuilt only
 * when their keyed inputs change; all of them share the interactionSource and indication state
 * objects.
 */
package app.shell;

import app.anilist.AnilistMedia;
import app.catalog.LibraryHeader;
import app.ui.content.SelectorAction;
import app.compose.MediaDetailUi;
import app.download.ui.DownloadActions;
import app.library.MainViewModel;
import app.model.MainUiState;
import app.onboarding.LayerBlock;
import app.onboarding.QuickSettingsKt;
import app.sync.SyncScreenKt;

import app.data.query.d3_2;
import c1.o0_2;

import androidx.compose.foundation.layout.LayoutWeightElement;
import e0.r1_2;
import androidx.compose.ui.layout.MeasurePolicy;
import e0.x1_2;

import androidx.compose.runtime.ProvidableCompositionLocal;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.MutableFloatState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;
import kotlin.ranges.RangesKt;

import kotlinx.coroutines.CoroutineScope;

import androidx.compose.ui.layout.MeasurePolicy;

import u2.k1_2;

public final class ScaffoldContent implements Function3 {
    public final float width;
    public final float height;
    public final float weight;
    public final long background;
    public final dev.chrisbanes.haze.HazeState shape;
    public final DrawerMode mode;
    public final float horizontalSpacing;
    public final float verticalSpacing;
    public final CoroutineScope scope;
    public final Function0 onClose;
    public final MainUiState item;
    public final MainViewModel state;
    public final AnilistMedia selectedTab;
    public final Function1 onTabChange;
    public final float topPadding;
    public final float bottomPadding;
    public final float minHeight;
    public final ChromeInsets dimens;
    public final int page;
    public final Function1 onPageSelected;
    public final Function1 onPageClick;
    public final LibraryTab pageState;
    public final Function1 onRetry;
    public final Function1 onDismissRequest;
    public final MutableState interactionSource;
    public final MutableFloatState indication;

    public ScaffoldContent(float f, float f2, float f3, long j, dev.chrisbanes.haze.HazeState sectionHost, DrawerMode enqueueWorkContinuation, float f4, float f5, CoroutineScope coroutineScope, Function0 function0, MainUiState mainUiState, MainViewModel mainViewModel, AnilistMedia anilistMedia, Function1 function1, float f6, float f7, float f8, ChromeInsets chipComponents, int i, Function1 function12, Function1 function13, LibraryTab loadWorkInfoContinuation, Function1 function14, Function1 function15, MutableState mutableState, MutableFloatState animatedFloat) {
        this.width = f;
        this.height = f2;
        this.weight = f3;
        this.background = j;
        this.shape = sectionHost;
        this.mode = enqueueWorkContinuation;
        this.horizontalSpacing = f4;
        this.verticalSpacing = f5;
        this.scope = coroutineScope;
        this.onClose = function0;
        this.item = mainUiState;
        this.state = mainViewModel;
        this.selectedTab = anilistMedia;
        this.onTabChange = function1;
        this.topPadding = f6;
        this.bottomPadding = f7;
        this.minHeight = f8;
        this.dimens = chipComponents;
        this.page = i;
        this.onPageSelected = function12;
        this.onPageClick = function13;
        this.pageState = loadWorkInfoContinuation;
        this.onRetry = function14;
        this.onDismissRequest = function15;
        this.interactionSource = mutableState;
        this.indication = animatedFloat;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        e0.j1_2 windowInsets = (e0.j1_2) obj;
        f1.l0_2 composer = (f1.l0_2) obj2;
        int intValue = (Integer) obj3;
        windowInsets.getClass();
        // When the caller left the insets bits unset (mask 6 is zero), the composer's comparison
        // of the insets sets them: 4 if composer.f reports a change, 2 otherwise.
        if ((intValue & 6) == 0) {
            intValue |= composer.f(windowInsets) ? 4 : 2;
        }
        // With mask 19, a changed insets value (bit 4) makes the masked result differ from 18, so
        // composer.P receives true; for example, flags of 18 give false.
        if (composer.P(intValue & 1, (intValue & 19) != 18)) {
            e0.f0_2 companion = x1_2.c;
            ProvidableCompositionLocal localDensity = k1_2.n;
            // Only the first and third padding values come from the insets, resolved against the
            // LayoutDirection read from composition local k1_2.n; the other two stay 0.
            androidx.compose.ui.Modifier modifier2Padding = e0.b_2.u(companion, e0.b_2.j(windowInsets, (androidx.compose.ui.unit.LayoutDirection) composer.j(localDensity)), 0.0F, e0.b_2.i(windowInsets, (androidx.compose.ui.unit.LayoutDirection) composer.j(localDensity)), 0.0F, 10);
            androidx.compose.ui.Alignment topStart = v1.b_2.a;
            MeasurePolicy density = e0.o_2.d(topStart, false);
            int hashCode = Long.hashCode(composer.T);
            androidx.compose.runtime.CompositionLocalMap compositionContextL = composer.l();
            androidx.compose.ui.Modifier modifier2C = v1.a_2.c(composer, modifier2Padding);
            t2.i_2.b.getClass();
            kotlin.jvm.functions.Function0 composeNode = t2.h_2.b;
            composer.a0();
            if (composer.S) {
                composer.k(composeNode);
            } else {
                composer.j0();
            }
            f1.i_2.q(composer, density, t2.h_2.f);
            f1.i_2.q(composer, compositionContextL, t2.h_2.e);
            f1.i_2.q(composer, Integer.valueOf(hashCode), t2.h_2.g);
            f1.i_2.n(composer, t2.h_2.h);
            f1.i_2.q(composer, modifier2C, t2.h_2.d);
            float height = this.height;
            // width and height pad the inner area on its first and third edges before z1.h_2.a
            // applies weight to it; height is reused later as the drawer content's height
            // argument.
            androidx.compose.ui.Modifier modifier2Clip = z1.h_2.a(e0.b_2.u(companion, this.width, 0.0F, height, 0.0F, 10), this.weight);
            androidx.compose.ui.graphics.Shape rectangleShape = c2.b0_2.b;
            androidx.compose.ui.Modifier modifier2G = y.m_2.g(modifier2Clip, this.background, rectangleShape);
            modifier2G.getClass();
            dev.chrisbanes.haze.HazeState shape = this.shape;
            shape.getClass();
            // After its background is set, the inner area is attached to the HazeState held in
            // shape through HazeSourceElement, so Haze effects that read that state sample this
            // content.
            androidx.compose.ui.Modifier modifier2Source = modifier2G.then(new dev.chrisbanes.haze.HazeSourceElement(shape, 0.0F, null));
            MeasurePolicy density2 = e0.o_2.d(topStart, false);
            int hashCode2 = Long.hashCode(composer.T);
            androidx.compose.runtime.CompositionLocalMap compositionContextL2 = composer.l();
            androidx.compose.ui.Modifier modifier2C2 = v1.a_2.c(composer, modifier2Source);
            composer.a0();
            if (composer.S) {
                composer.k(composeNode);
            } else {
                composer.j0();
            }
            f1.i_2.q(composer, density2, t2.h_2.f);
            f1.i_2.q(composer, compositionContextL2, t2.h_2.e);
            w1.a_2.f(hashCode2, composer, t2.h_2.g, composer, t2.h_2.h);
            f1.i_2.q(composer, modifier2C2, t2.h_2.d);
            // Four nodes are now open: the padded outer box, the haze source box, this row and the
            // weighted box below; the three composer.p(true) calls after the page content close
            // the last three of them.
            MeasurePolicy boxFactoryA = r1_2.a(e0.i_2.a, v1.b_2.j, composer, 0);
            int hashCode3 = Long.hashCode(composer.T);
            androidx.compose.runtime.CompositionLocalMap compositionContextL3 = composer.l();
            androidx.compose.ui.Modifier modifier2C3 = v1.a_2.c(composer, companion);
            composer.a0();
            if (composer.S) {
                composer.k(composeNode);
            } else {
                composer.j0();
            }
            f1.i_2.q(composer, boxFactoryA, t2.h_2.f);
            f1.i_2.q(composer, compositionContextL3, t2.h_2.e);
            w1.a_2.f(hashCode3, composer, t2.h_2.g, composer, t2.h_2.h);
            f1.i_2.q(composer, modifier2C3, t2.h_2.d);
            if (!(1.0F > 0.0)) {
                f0.a_2.a("invalid weight; must be greater than zero");
            }
            // The page box takes weight 1 with fill set, so it fills the row's remaining space.
            androidx.compose.ui.Modifier modifier2A = x1_2.b(new LayoutWeightElement(RangesKt.coerceAtMost(1.0F, Float.MAX_VALUE), true), 1.0F);
            MeasurePolicy density3 = e0.o_2.d(topStart, false);
            int hashCode4 = Long.hashCode(composer.T);
            androidx.compose.runtime.CompositionLocalMap compositionContextL4 = composer.l();
            androidx.compose.ui.Modifier modifier2C4 = v1.a_2.c(composer, modifier2A);
            composer.a0();
            if (composer.S) {
                composer.k(composeNode);
            } else {
                composer.j0();
            }
            f1.i_2.q(composer, density3, t2.h_2.f);
            f1.i_2.q(composer, compositionContextL4, t2.h_2.e);
            w1.a_2.f(hashCode4, composer, t2.h_2.g, composer, t2.h_2.h);
            f1.i_2.q(composer, modifier2C4, t2.h_2.d);
            MainUiState mainUiState = this.item;
            MainViewModel mainViewModel = this.state;
            int numIntValue = this.page;
            Function1 function1 = this.onPageSelected;
            // Each cached callback below is rebuilt and stored with composer.g0 when composer.M
            // returns f1.n_2.a or a keyed check reports a change; otherwise the stored instance is
            // reused.
            Object emptyMarker = f1.n_2.a;
            // Pages 0 to 3 choose quick settings, catalog, downloads and sync; any other value,
            // such as 4 or -1, emits only an empty X/p pair and leaves the page area blank.
            if (numIntValue == 0) {
                composer.X(1358238265);
                QuickSettingsKt.QuickSettingsPage(mainUiState, mainViewModel, function1, composer, 0);
                composer.p(false);
            } else if (numIntValue == 1) {
                composer.X(1358241464);
                LibraryHeader.CatalogPage(mainUiState, mainViewModel, function1, composer, 0);
                composer.p(false);
            } else if (numIntValue == 2) {
                composer.X(1358244840);
                Function1 function12 = this.onPageClick;
                boolean zF = composer.f(function12);
                Object objM = composer.M();
                if (zF || objM == emptyMarker) {
                    // The downloads page gets a SelectorAction tagged 13 that wraps onPageClick;
                    // it is rebuilt only when onPageClick changes.
                    objM = new SelectorAction(13, function12);
                    composer.g0(objM);
                }
                DownloadActions.DownloadsPage(mainUiState, mainViewModel, (Function0) objM, composer, 0);
                composer.p(false);
            } else if (numIntValue != 3) {
                composer.X(-843470265);
                composer.p(false);
            } else {
                composer.X(1358254684);
                SyncScreenKt.SyncPage(mainUiState, mainViewModel, this.pageState, this.onPageClick, composer, 0);
                composer.p(false);
            }
            AnilistMedia anilistMedia = this.selectedTab;
            // When a media item is selected, MediaDetail is drawn after the page in the same box
            // and receives onPageSelected, onRetry and onDismissRequest.
            if (anilistMedia == null) {
                composer.X(-843411459);
                composer.p(false);
            } else {
                composer.X(-843411458);
                MediaDetailUi.MediaDetail(mainUiState, mainViewModel, anilistMedia, function1, this.onRetry, this.onDismissRequest, composer, 0);
                composer.p(false);
            }
            composer.p(true);
            composer.p(true);
            composer.p(true);
            DrawerMode enqueueWorkContinuation = this.mode;
            float f = this.verticalSpacing;
            CoroutineScope coroutineScope = this.scope;
            Function0 function0 = this.onClose;
            MutableState mutableState = this.interactionSource;
            MutableFloatState animatedFloat = this.indication;
            // The scrim and the drawer exist only in OVERLAY mode; other modes emit empty groups
            // here.
            if (enqueueWorkContinuation == DrawerMode.OVERLAY) {
                composer.X(846147826);
                // The scrim colour is built by c2.u_2.b from horizontalSpacing and a colour taken
                // from composition local o0_2.a.
                long j = c1.n0_2.C(composer.j(o0_2.a));
                androidx.compose.ui.Modifier modifier2G2 = y.m_2.g(companion, c2.u_2.b(this.horizontalSpacing, j), rectangleShape);
                Object objM2 = composer.M();
                // The scrim's MutableInteractionSource is created once, when its slot is empty,
                // and reused afterwards.
                androidx.compose.foundation.interaction.MutableInteractionSource scrimInteractionSource = (androidx.compose.foundation.interaction.MutableInteractionSource) (objM2 == emptyMarker ? w1.a_2.d(composer) : objM2);
                // The non-short-circuit | runs all three change checks every time;
                // interactionSource and indication are not keys, so a cached DeferredAction keeps
                // the instances it was built with.
                boolean zC = composer.c(f) | composer.h(coroutineScope) | composer.f(function0);
                Object objM3 = composer.M();
                if (zC || objM3 == emptyMarker) {
                    objM3 = new DeferredAction(f, coroutineScope, mutableState, animatedFloat, function0, 0);
                    composer.g0(objM3);
                }
                // Clicking the scrim runs the kind-0 DeferredAction, which settles the drawer with
                // verticalSpacing.
                e0.o_2.a(y.w_2.a(modifier2G2, scrimInteractionSource, null, false, null, (Function0) objM3, 28), composer, 0);
                composer.p(false);
            } else {
                composer.X(846675415);
                composer.p(false);
            }
            if (enqueueWorkContinuation == DrawerMode.OVERLAY) {
                composer.X(846790301);
                // A second, separate DeferredAction (kind 1) is cached with the same keys for the
                // drawer content's own callback.
                boolean zC = composer.c(f) | composer.h(coroutineScope) | composer.f(function0);
                Object objM3 = composer.M();
                if (zC || objM3 == emptyMarker) {
                    objM3 = new DeferredAction(f, coroutineScope, mutableState, animatedFloat, function0, 1);
                    composer.g0(objM3);
                }
                Function0 function02 = (Function0) objM3;
                float f2 = MainUiKt.getSheetWidth();
                boolean zC2 = composer.c(f) | composer.c(this.topPadding);
                Object objM4 = composer.M();
                if (zC2 || objM4 == emptyMarker) {
                    // The drag-offset handler is keyed only on verticalSpacing and topPadding, so
                    // changes to scope or onClose do not rebuild it.
                    objM4 = new DragOffsetHandler(f, this.topPadding, mutableState, animatedFloat);
                    composer.g0(objM4);
                }
                Function1 function13 = (Function1) objM4;
                boolean zC3 = composer.c(this.bottomPadding) | composer.c(f) | composer.h(coroutineScope) | composer.f(function0);
                Object objM5 = composer.M();
                if (zC3 || objM5 == emptyMarker) {
                    // The release handler is keyed on bottomPadding, verticalSpacing, scope and
                    // onClose, which covers everything it captures except the two state objects.
                    objM5 = new DragReleaseHandler(this.bottomPadding, mutableState, f, coroutineScope, animatedFloat, function0);
                    composer.g0(objM5);
                }
                Function1 function14 = (Function1) objM5;
                androidx.compose.ui.Alignment alignment = v1.b_2.f;
                androidx.compose.ui.Modifier modifier2D = x1_2.b(e0.s.b.e(alignment), 1.0F);
                float f3 = this.minHeight;
                boolean zC4 = composer.c(f3);
                Object objM6 = composer.M();
                if (zC4 || objM6 == emptyMarker) {
                    // LayerBlock tagged 3 carries minHeight into the drawer's modifier through
                    // c2.b0_2.n and is rebuilt when minHeight changes.
                    objM6 = new LayerBlock(f3, 3);
                    composer.g0(objM6);
                }
                // The drawer is placed with alignment v1.b_2.f and receives the sheet width, the
                // scaffold's height, the selected media and both drag handlers.
                MainUiKt.DrawerContent(mainUiState, mainViewModel, anilistMedia, this.onTabChange, function02, f2, height, false, 0.0F, function13, function14, false, c2.b0_2.n(modifier2D, (Function1) objM6), composer, 12779520, 0, 0);
                composer.p(false);
            } else {
                composer.X(848352887);
                composer.p(false);
            }
            // A pending prompt is drawn after the drawer in the outer box whenever pendingPrompt
            // is set.
            if (mainUiState.pendingPrompt != null) {
                composer.X(848419599);
                QuickSettingsKt.PendingPrompt(mainUiState, mainViewModel, composer, 0);
                composer.p(false);
            } else {
                composer.X(848519543);
                composer.p(false);
            }
            // The progress indicator shows only while showProgress is set and the library or the
            // sources are still unloaded; for example, showProgress true with the library loaded
            // but the sources not loaded shows it.
            if (!mainUiState.showProgress || (mainUiState.libraryLoaded && mainUiState.sourcesLoaded)) {
                composer.X(848833015);
                composer.p(false);
            } else {
                composer.X(848616790);
                // It spans the full width and is offset from the top by dimens.top.
                d3_2.d(e0.b_2.u(x1_2.c(androidx.compose.ui.Modifier.Companion, 1.0F), 0.0F, this.dimens.top, 0.0F, 0.0F, 13), 0L, 0L, 0, 0.0F, composer, 0);
                composer.p(false);
            }
            // Closes the outer inset-padded box.
            composer.p(true);
        } else {
            composer.S();
        }
        return Unit.INSTANCE;
    }
}
