/*
 * Content lambda for a box with constraints. It derives the cover grid's column count and cell
 * sizes from the box width, the screen's smallest width and the display settings. It then passes
 * those values, the data and the callbacks to ListGridContent, which is drawn through i8.d_2.c
 * over the stored state. After that it emits a column of two measured sub-columns. One is reported
 * through PositionLambda into secondaryState and holds the colors slot. The other is reported into
 * primaryState and holds c1.d_2.j, whose selected index follows state.k(), above a thin
 * translucent strip. A MutableState list of empty slots, one per entry, is kept across passes.
 */
package app.ui.library;

import android.content.res.Configuration;

import app.library.ChapterStore;
import app.library.ResourceHolder;
import app.library.ResourceKeys;
import app.library.BackupSettings;
import app.shell.ChromeInsets;

import c1.n0_2;
import c1.o0_2;

import e0.f0_2;
import e0.x1_2;

import androidx.compose.runtime.ProvidableCompositionLocal;
import androidx.compose.runtime.MutableState;
import app.core.l0_2;
import androidx.compose.runtime.MutableIntState;

import j0.h0_2;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;
import kotlin.ranges.RangesKt;

import kotlinx.coroutines.CoroutineScope;

import androidx.compose.ui.layout.MeasurePolicy;

public final class ListContent implements Function3 {
    public final BackupSettings coverMode;
    public final int columns;
    public final Configuration configuration;
    public final q3.c_2 density;
    public final List items;
    public final boolean fullWidth;
    /**
     * The constructor takes a j0.c_2 and stores it here; its k() supplies the selected index used
     * further down.
     */
    public final h0_2 state;
    public final float padding;
    public final ChromeInsets insets;
    public final List entries;
    public final float gap;
    public final boolean flag;
    public final List sections;
    public final List headers;
    public final Function1 onItem;
    public final Set keys;
    public final boolean selectable;
    public final Function1 onStart;
    public final Function1 onEnd;
    /**
     * Passed both to ListGridContent and, through PositionLambda mode 1, to the second inner
     * column.
     */
    public final MutableIntState primaryState;
    /**
     * Used only by PositionLambda mode 0 on the first inner column.
     */
    public final MutableIntState secondaryState;
    public final androidx.compose.runtime.internal.ComposableLambda colors;
    public final CoroutineScope scope;

    public ListContent(BackupSettings sliderValue, int i, Configuration configuration, q3.c_2 density, List list, boolean z, j0.c_2 state, float f, ChromeInsets insets, List list2, float f2, boolean z2, List sections, List headers, Function1 onItem, Set set, boolean z3, Function1 function1, Function1 function12, MutableIntState primaryState, MutableIntState secondaryState, androidx.compose.runtime.internal.ComposableLambda composableLambda, CoroutineScope coroutineScope) {
        this.coverMode = sliderValue;
        this.columns = i;
        this.configuration = configuration;
        this.density = density;
        this.items = list;
        this.fullWidth = z;
        this.state = state;
        this.padding = f;
        this.insets = insets;
        this.entries = list2;
        this.gap = f2;
        this.flag = z2;
        this.sections = sections;
        this.headers = headers;
        this.onItem = onItem;
        this.keys = set;
        this.selectable = z3;
        this.onStart = function1;
        this.onEnd = function12;
        this.primaryState = primaryState;
        this.secondaryState = secondaryState;
        this.colors = composableLambda;
        this.scope = coroutineScope;
    }

    @Override // kotlin.jvm.functions.Function3
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        e0.u_2 $this$BoxWithConstraints = (e0.u_2) obj;
        l0_2 composer = (l0_2) obj2;
        int changed = ((Integer) obj3).intValue();
        float f = LibraryComposablesKt.ListSpacingDp;
        $this$BoxWithConstraints.getClass();
        // The box constraints; the width read from them through q3.a_2.h sets the cell size below.
        long posy = $this$BoxWithConstraints.b;
        // If the caller left bits 1-2 clear, 4 or 2 is added depending on composer.f for the
        // scope, before the bits go to composer.P.
        if ((changed & 6) == 0) {
            changed |= composer.f($this$BoxWithConstraints) ? 4 : 2;
        }
        if (composer.P(changed & 1, (changed & 19) != 18)) {
            BackupSettings coverGridMode = ChapterStore.resolveDisplayMode(this.coverMode);
            int resolvedColumns = ChapterStore.resolveColumnCount(this.columns);
            // A value of 0, which Android uses for an undefined width, is outside 1..599 and so
            // gets the limit of 8; for example 6 resolved columns at 411 become 4, and at 720 stay
            // 6.
            int smallestScreenWidthDp = this.configuration.smallestScreenWidthDp;
            // small screens get at most 4 columns, larger ones at most 8
            int effectiveGridColumns = RangesKt.coerceAtMost(resolvedColumns, 1 <= smallestScreenWidthDp && smallestScreenWidthDp < 600 ? 4 : 8);
            q3.c_2 density = this.density;
            int spacingPx = density.o0(f);
            int topInsetPx = density.o0(this.insets.top);
            int bottomInsetPx = density.o0(this.insets.bottom);
            int contentMinHeightPx = density.o0(16);
            int horizontalSpacingPx = density.o0(8);
            int unpaddedWidthPx = q3.a_2.h(posy);
            // Per-cell width is the box width minus spacing on both sides and a 16-unit gap
            // between each pair of columns, floored at 0. For example, width 1000, spacingPx 20,
            // gap 40 and 4 columns give (1000 - 40 - 120) / 4 = 210.
            int iCoerceAtLeast = RangesKt.coerceAtLeast((unpaddedWidthPx - (spacingPx * 2)) - ((effectiveGridColumns - 1) * contentMinHeightPx), 0);
            // With zero or fewer columns no division happens, and the floored width is used whole.
            if (effectiveGridColumns > 0) {
                iCoerceAtLeast /= effectiveGridColumns;
            }
            // Cell height is 1.5 times the width, rounded down: 210 gives 315.
            int itemHeight = (iCoerceAtLeast * 3) / 2;
            // The extra 36-unit height applies only in COVER_WITH_INFO mode.
            int contentHeight = coverGridMode == BackupSettings.COVER_WITH_INFO ? density.o0(36) : 0;
            int defaultCoverWidthPx = density.o0(96);
            int minCoverWidthPx = density.o0(160);
            int totalWidth = q3.a_2.h(posy);
            List list = this.items;
            // The non-short-circuit | runs every change check on each pass. A change in items,
            // mode ordinal, column count, fullWidth or width rebuilds the slot list.
            boolean zG = composer.f(list) | composer.d(coverGridMode.ordinal()) | composer.d(effectiveGridColumns);
            boolean zG2 = zG | composer.g(this.fullWidth) | composer.d(totalWidth);
            Object objM = composer.M();
            List list2 = this.entries;
            Object emptyMarker = f1.n_2.a;
            if (zG2 || objM == emptyMarker) {
                // one empty slot per entry
                int size = list2.size();
                // The size comes from entries, while the rebuild is keyed on items and the layout
                // values.
                ArrayList slots = new ArrayList<>(size);
                for (int index = 0; index < size; index++) {
                    slots.add(null);
                }
                // The result of f1.i_2.l is stored and used as the MutableState that is handed to
                // ListGridContent.
                objM = f1.i_2.l(slots);
                composer.g0(objM);
            }
            MutableState selectionKeys = (MutableState) objM;
            f0_2 fillMaxSize = x1_2.c;
            // Every size computed in this pass goes to ListGridContent along with the box scope,
            // so its cells match the current constraints.
            ListGridContent listContentTailLambdaD = new ListGridContent(list, coverGridMode, effectiveGridColumns, minCoverWidthPx, defaultCoverWidthPx, horizontalSpacingPx, itemHeight, contentHeight, contentMinHeightPx, $this$BoxWithConstraints, topInsetPx, bottomInsetPx, spacingPx, density, this.insets, this.gap, selectionKeys, this.flag, this.sections, this.headers, this.coverMode, this.columns, this.fullWidth, this.onItem, this.keys, this.selectable, this.onStart, this.onEnd, this.primaryState);
            androidx.compose.runtime.internal.ComposableLambda composableLambdaD = p1.v_2.d(447509567, listContentTailLambdaD, composer);
            i8.d_2.c(this.state, fillMaxSize, null, null, 0.0f, null, null, false, null, null, null, composableLambdaD, composer, 48);
            androidx.compose.ui.Modifier modifier$ = androidx.compose.ui.Modifier.Companion;
            androidx.compose.ui.Modifier fillMaxWidth = x1_2.c(modifier$, 1.0f);
            float f3 = this.padding;
            boolean zC = composer.c(f3);
            Object objM2 = composer.M();
            if (zC || objM2 == emptyMarker) {
                // DimensKt over padding is rebuilt only when composer.c reports that padding
                // changed; c2.b0_2.n then applies it to the full-width modifier.
                objM2 = new DimensKt(f3, 0);
                composer.g0(objM2);
            }
            androidx.compose.ui.Modifier modifierN = c2.b0_2.n(fillMaxWidth, (Function1) objM2);
            long background = ((ResourceHolder) composer.j(ResourceKeys.localResourceHolder)).colors.background;
            androidx.compose.ui.graphics.Shape rectangleShape = c2.b0_2.b;
            // The column is painted with the theme background in a rectangle, and insets.top is
            // passed as its second padding argument.
            androidx.compose.ui.Modifier modifierN2 = e0.b_2.u(y.m_2.g(modifierN, background, rectangleShape), 0.0f, this.insets.top, 0.0f, 0.0f, 13);
            androidx.compose.foundation.layout.Arrangement.Vertical top = e0.i_2.c;
            androidx.compose.ui.Alignment.Horizontal start = v1.b_2.m;
            androidx.compose.ui.layout.MeasurePolicy measurePolicyA = e0.v_2.a(top, start, composer, 0);
            int hashCode = Long.hashCode(composer.T);
            androidx.compose.runtime.CompositionLocalMap compositionContextL = composer.l();
            androidx.compose.ui.Modifier modifier2C = v1.a_2.c(composer, modifierN2);
            t2.i_2.b.getClass();
            kotlin.jvm.functions.Function0 composeNodeFactory = t2.h_2.b;
            composer.a0();
            if (composer.S) {
                composer.k(composeNodeFactory);
            } else {
                composer.j0();
            }
            // The node's settings go in this order: measure policy, composition locals, hash, the
            // h_2.h group call, then the modifier. The nested nodes below reuse the same setters
            // and pass the hash and group steps to w1.a_2.f.
            kotlin.jvm.functions.Function2 composerSetterF = t2.h_2.f;
            f1.i_2.q(composer, measurePolicyA, composerSetterF);
            kotlin.jvm.functions.Function2 composerSetterE = t2.h_2.e;
            f1.i_2.q(composer, compositionContextL, composerSetterE);
            Integer hashCodeBoxed = hashCode;
            kotlin.jvm.functions.Function2 composerSetterG = t2.h_2.g;
            f1.i_2.q(composer, hashCodeBoxed, composerSetterG);
            kotlin.jvm.functions.Function1 composerGroupN = t2.h_2.h;
            f1.i_2.n(composer, composerGroupN);
            kotlin.jvm.functions.Function2 composerSetterD = t2.h_2.d;
            f1.i_2.q(composer, modifier2C, composerSetterD);
            Object objM3 = composer.M();
            // There is no change check, so the first PositionLambda built for this slot stays in
            // use.
            if (objM3 == emptyMarker) {
                objM3 = new PositionLambda(this.secondaryState, 0);
                composer.g0(objM3);
            }
            // r2.d0_2.m attaches PositionLambda mode 0 to this inner column, linking it to
            // secondaryState.
            androidx.compose.ui.Modifier modifierM = r2.d0_2.m(modifier$, (Function1) objM3);
            androidx.compose.ui.layout.MeasurePolicy measurePolicyA2 = e0.v_2.a(top, start, composer, 0);
            int hashCode2 = Long.hashCode(composer.T);
            androidx.compose.runtime.CompositionLocalMap compositionContextL2 = composer.l();
            androidx.compose.ui.Modifier modifier2C2 = v1.a_2.c(composer, modifierM);
            composer.a0();
            if (composer.S) {
                composer.k(composeNodeFactory);
            } else {
                composer.j0();
            }
            f1.i_2.q(composer, measurePolicyA2, composerSetterF);
            f1.i_2.q(composer, compositionContextL2, composerSetterE);
            w1.a_2.f(hashCode2, composer, composerSetterG, composer, composerGroupN);
            f1.i_2.q(composer, modifier2C2, composerSetterD);
            // The colors slot sits in a box padded by f on the sides, between e0.b_2.e elements of
            // height f and 14.
            e0.b_2.e(composer, x1_2.d(modifier$, f));
            androidx.compose.ui.Modifier modifierS = e0.b_2.s(modifier$, f, 0.0f, 2);
            MeasurePolicy boxMeasurePolicy = e0.o_2.d(v1.b_2.a, false);
            int hashCode3 = Long.hashCode(composer.T);
            androidx.compose.runtime.CompositionLocalMap compositionContextL3 = composer.l();
            androidx.compose.ui.Modifier modifier2C3 = v1.a_2.c(composer, modifierS);
            composer.a0();
            if (composer.S) {
                composer.k(composeNodeFactory);
            } else {
                composer.j0();
            }
            f1.i_2.q(composer, boxMeasurePolicy, composerSetterF);
            f1.i_2.q(composer, compositionContextL3, composerSetterE);
            w1.a_2.f(hashCode3, composer, composerSetterG, composer, composerGroupN);
            f1.i_2.q(composer, modifier2C3, composerSetterD);
            // The colors lambda is invoked inside the box with 0 as its changed bits.
            this.colors.invoke(composer, 0);
            // Closes the box; the composer.p(true) after the 14-high element closes the
            // secondaryState column.
            composer.p(true);
            e0.b_2.e(composer, x1_2.d(modifier$, 14));
            composer.p(true);
            Object objM4 = composer.M();
            if (objM4 == emptyMarker) {
                objM4 = new PositionLambda(this.primaryState, 1);
                composer.g0(objM4);
            }
            androidx.compose.ui.Modifier modifierM2 = r2.d0_2.m(modifier$, (Function1) objM4);
            androidx.compose.ui.layout.MeasurePolicy measurePolicyA3 = e0.v_2.a(top, start, composer, 0);
            int hashCode4 = Long.hashCode(composer.T);
            androidx.compose.runtime.CompositionLocalMap compositionContextL4 = composer.l();
            androidx.compose.ui.Modifier modifier2C4 = v1.a_2.c(composer, modifierM2);
            composer.a0();
            if (composer.S) {
                composer.k(composeNodeFactory);
            } else {
                composer.j0();
            }
            f1.i_2.q(composer, measurePolicyA3, composerSetterF);
            f1.i_2.q(composer, compositionContextL4, composerSetterE);
            w1.a_2.f(hashCode4, composer, composerSetterG, composer, composerGroupN);
            f1.i_2.q(composer, modifier2C4, composerSetterD);
            List list3 = this.entries;
            // Clamps the state's index to the last entry; for example k() of 5 with 3 entries
            // gives 2, and with no entries the result is -1.
            int selectedTabIndex = RangesKt.coerceAtMost(this.state.k(), CollectionsKt.getLastIndex(list3));
            long containerColor = c2.u_2.f;
            ProvidableCompositionLocal colorSchemeLocal = o0_2.a;
            // The content comes from c1.x1_2 over entries, items, state and scope, and the
            // container color is c2.u_2.f.
            c1.d_2.j(0, 0.0f, selectedTabIndex, 805506048, containerColor, c1.n0_2.a(composer.j(colorSchemeLocal)), composer, null, null, p1.v_2.d(-785542789, new c1.x1_2(list3, list, this.state, this.scope), composer), null, null);
            androidx.compose.ui.Modifier modifierD = x1_2.d(x1_2.c(modifier$, 1.0f), 1);
            // The full-width box of height 1 is filled with a color that c2.u_2.b derives from
            // 0.52f and a scheme color.
            long jB = c2.u_2.b(0.52f, n0_2.B(composer.j(colorSchemeLocal)));
            e0.o_2.a(y.m_2.g(modifierD, jB, rectangleShape), composer, 0);
            // The first call closes the primaryState column, and the second closes the outer
            // column.
            composer.p(true);
            composer.p(true);
        } else {
            // When the check fails, only composer.S runs and nothing above is emitted.
            composer.S();
        }
        return Unit.INSTANCE;
    }
}
