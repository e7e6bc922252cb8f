/*
 * Lays out the sources page inside a box-constraints scope. It first works out in pixels how much
 * room is left for the grid. It then places a VerticalList driven by listState, whose content is
 * an OnboardingPageContent sized to that room. Last, it draws a header column on top holding
 * SourcesHeader, an optional NoticeBanner, SourcesTabRow and a thin divider. tabRowHeight and
 * headerHeight are MutableIntStates shared between the height sum and the callbacks attached to
 * the header and tab columns.
 */
package app.onboarding;

import android.content.Context;

import app.download.model.DataConverter;
import app.library.MainViewModel;
import app.library.ResourceHolder;
import app.library.ResourceKeys;
import app.model.MainUiState;
import app.shell.ChromeInsets;
import app.ui.common.NoticeKt;
import app.ui.library.FloatSetterLambda;
import app.ui.library.IntSetterLambda;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;
import kotlin.ranges.RangesKt;

import kotlinx.coroutines.CoroutineScope;

public final class SourceGridContent implements Function3 {

    /**
     * Every pixel figure in invoke comes from density.o0, and the final gridHeight comes back
     * through density.R.
     */
    public final q3.c_2 density;
    public final MainUiState uiState;
    public final List groupedSources;
    public final j0.c_2 listState;
    public final float headerTranslation;
    public final ChromeInsets insets;
    /**
     * Read when sizing the grid and also given to IntSetterLambda on the tab column, so the grid
     * height uses whatever value it holds at composition time.
     */
    public final androidx.compose.runtime.MutableIntState tabRowHeight;
    public final float spacing;
    public final Map stateMap;
    public final MainViewModel viewModel;
    public final Context context;
    public final Function1 onEvent;
    public final List installedSources;
    public final List items;
    public final Map groupMap;
    public final androidx.compose.runtime.MutableState infoState;
    public final androidx.compose.runtime.MutableState titleState;
    public final androidx.compose.runtime.MutableState sectionState;
    /**
     * Handed both to the header column's IntSetterLambda and to IndexSetterLambda for tab
     * selection.
     */
    public final androidx.compose.runtime.MutableIntState headerHeight;
    public final List availableSources;
    public final int selectedTab;
    public final androidx.compose.runtime.MutableState queryState;
    public final boolean enabled;
    public final int sectionIndex;
    public final CoroutineScope scope;

    public SourceGridContent(q3.c_2 density, MainUiState uiState, List groupedSources, j0.c_2 listState, float headerTranslation, ChromeInsets insets, androidx.compose.runtime.MutableIntState tabRowHeight, float spacing, Map stateMap, MainViewModel viewModel, Context context, Function1 onEvent, List installedSources, List items, Map groupMap, androidx.compose.runtime.MutableState infoState, androidx.compose.runtime.MutableState titleState, androidx.compose.runtime.MutableState sectionState, androidx.compose.runtime.MutableIntState headerHeight, List availableSources, int selectedTab, androidx.compose.runtime.MutableState queryState, boolean enabled, int sectionIndex, CoroutineScope scope) {
        this.density = density;
        this.uiState = uiState;
        this.groupedSources = groupedSources;
        this.listState = listState;
        this.headerTranslation = headerTranslation;
        this.insets = insets;
        this.tabRowHeight = tabRowHeight;
        this.spacing = spacing;
        this.stateMap = stateMap;
        this.viewModel = viewModel;
        this.context = context;
        this.onEvent = onEvent;
        this.installedSources = installedSources;
        this.items = items;
        this.groupMap = groupMap;
        this.infoState = infoState;
        this.titleState = titleState;
        this.sectionState = sectionState;
        this.headerHeight = headerHeight;
        this.availableSources = availableSources;
        this.selectedTab = selectedTab;
        this.queryState = queryState;
        this.enabled = enabled;
        this.sectionIndex = sectionIndex;
        this.scope = scope;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        e0.u_2 boxConstraintsScope = (e0.u_2) obj;
        f1.l0_2 composer = (f1.l0_2) obj2;
        int i = (Integer) obj3;
        float edgePadding = BackupFormatter.edgePadding;
        boxConstraintsScope.getClass();
        // If the bits under mask 6 are unset, they are filled from composer.f on the scope: 4 when
        // it returns true, 2 otherwise.
        if ((i & 6) == 0) {
            i |= composer.f(boxConstraintsScope) ? 4 : 2;
        }
        // The body runs when composer.P accepts bit 0 and the (i & 19) != 18 test; otherwise only
        // composer.S() runs and nothing is laid out.
        if (composer.P(i & 1, (i & 19) != 18)) {
            q3.c_2 density = this.density;
            int pxFromDp = density.o0(edgePadding);
            ChromeInsets insets = this.insets;
            int topPx = density.o0(insets.top);
            int bottomPx = density.o0(insets.bottom);
            // groupGap (12) serves both as the gap between groups and as the spacer above the
            // notice banner.
            float groupGap = 12;
            int groupGapPx = density.o0(groupGap);
            // Group headers and rows share this 58 value, so groupHeaderPx always equals rowPx.
            float rowHeight = 58;
            int groupHeaderPx = density.o0(rowHeight);
            int rowPx = density.o0(rowHeight);
            // Fallback list height from 160, kept when there are no extensions or no grouped
            // sources.
            int listHeight = density.o0(160);
            MainUiState uiState = this.uiState;
            boolean empty = uiState.extensions.isEmpty();
            List groupedSources = this.groupedSources;
            // Height taken by the grouped rows when there are any
            if (!empty && !groupedSources.isEmpty()) {
                // Each group adds its item count times rowPx plus one header; for example, if
                // density.o0(58) gives 116 and the groups have 3 and 2 items, total = 3*116+116 +
                // 2*116+116 = 812.
                Iterator it = groupedSources.iterator();
                int total = 0;
                while (it.hasNext()) {
                    total = ((List) ((Pair) it.next()).component2()).size() * rowPx + groupHeaderPx + total;
                }
                // Gaps go only between groups, one fewer than the group count; continuing the
                // example with groupGapPx 24, listHeight = 1*24 + 812 = 836.
                listHeight = RangesKt.coerceAtLeast(groupedSources.size() - 1, 0) * groupGapPx + total;
            }
            // Room from the scope's constraints (q3.a_2.g of b) minus the top and bottom insets,
            // all in pixels.
            int available = q3.a_2.g(boxConstraintsScope.b) - topPx - bottomPx;
            androidx.compose.runtime.MutableIntState tabRowHeight = this.tabRowHeight;
            // The grid gets what is left after the tab row, one edge padding and the list, but
            // never less than one edge padding. With available 2000, tab row 100, padding 32 and
            // list 836 it gets 1032. If the list outgrew the room, the max would hold it at 32.
            float gridHeight = density.R(Math.max(pxFromDp, available - tabRowHeight.getIntValue() - pxFromDp - listHeight));
            e0.f0_2 fillModifier = e0.x1_2.c;
            List installedSources = this.installedSources;
            // The page content receives gridHeight together with the shared states and callbacks,
            // wrapped via p1.v_2.d under a fixed key.
            androidx.compose.runtime.internal.ComposableLambda rememberUpdatedCallback = p1.v_2.d(865013357, new OnboardingPageContent(gridHeight, insets, this.spacing, uiState, groupedSources, this.stateMap, this.viewModel, this.context, this.onEvent, installedSources, this.items, this.groupMap, this.infoState, this.titleState, this.sectionState), composer);
            j0.c_2 listState = this.listState;
            // The list fills the box through e0.x1_2.c and scrolls with listState, which is also a
            // key for the tab-selection callback below.
            DataConverter.VerticalList(listState, fillModifier, null, null, 0.0F, null, null, false, null, null, null, rememberUpdatedCallback, composer, 48);
            androidx.compose.ui.Modifier modifierCompanion = androidx.compose.ui.Modifier.Companion;
            androidx.compose.ui.Modifier filledModifier = e0.x1_2.c(modifierCompanion, 1.0F);
            float headerTranslation = this.headerTranslation;
            boolean translationChanged = composer.c(headerTranslation);
            Object translationBlock = composer.M();
            Object emptyMarker = f1.n_2.a;
            // A new FloatSetterLambda is built and stored with composer.g0 only when composer.c
            // reports a changed headerTranslation or the slot holds the f1.n_2.a marker. Otherwise
            // the stored one is reused, so the layer modifier follows the current translation.
            if (translationChanged || translationBlock == emptyMarker) {
                translationBlock = new FloatSetterLambda(headerTranslation, 2);
                composer.g0(translationBlock);
            }
            androidx.compose.ui.Modifier layerModifier = c2.b0_2.n(filledModifier, (Function1) translationBlock);
            long background = ((ResourceHolder) composer.j(ResourceKeys.localResources)).colors.background;
            androidx.compose.ui.graphics.Shape rectangleShape = c2.b0_2.b;
            // The header column paints the theme background with rectangleShape and is padded at
            // the top by insets.top.
            androidx.compose.ui.Modifier columnModifier = e0.b_2.u(y.m_2.g(layerModifier, background, rectangleShape), 0.0F, insets.top, 0.0F, 0.0F, 13);
            androidx.compose.foundation.layout.Arrangement.Vertical arrangementTop = e0.i_2.c;
            androidx.compose.ui.Alignment.Horizontal alignmentStart = v1.b_2.m;
            androidx.compose.ui.layout.MeasurePolicy measurePolicy = e0.v_2.a(arrangementTop, alignmentStart, composer, 0);
            int hashCode = Long.hashCode(composer.T);
            androidx.compose.runtime.CompositionLocalMap compositionContext = composer.l();
            androidx.compose.ui.Modifier materialized = v1.a_2.c(composer, columnModifier);
            t2.i_2.b.getClass();
            kotlin.jvm.functions.Function0 composeNode = t2.h_2.b;
            // When composer.S is set, the node is created through t2.h_2.b; otherwise j0 runs.
            // Then the measure policy, local map, hash and materialized modifier are applied
            // through the t2.h_2 setters. The same sequence repeats for each nested layout below.
            composer.a0();
            if (composer.S) {
                composer.k(composeNode);
            } else {
                composer.j0();
            }
            kotlin.jvm.functions.Function2 setMeasurePolicy = t2.h_2.f;
            f1.i_2.q(composer, measurePolicy, setMeasurePolicy);
            kotlin.jvm.functions.Function2 setCompositionContext = t2.h_2.e;
            f1.i_2.q(composer, compositionContext, setCompositionContext);
            Integer num = hashCode;
            kotlin.jvm.functions.Function2 setAll = t2.h_2.g;
            f1.i_2.q(composer, num, setAll);
            kotlin.jvm.functions.Function1 groupById = t2.h_2.h;
            f1.i_2.n(composer, groupById);
            kotlin.jvm.functions.Function2 setLineHeight = t2.h_2.d;
            f1.i_2.q(composer, materialized, setLineHeight);
            Object headerBlock = composer.M();
            androidx.compose.runtime.MutableIntState headerHeight = this.headerHeight;
            // Only the marker is checked here, so the first IntSetterLambda built from
            // headerHeight stays for the life of the slot.
            if (headerBlock == emptyMarker) {
                headerBlock = new IntSetterLambda(headerHeight, 2);
                composer.g0(headerBlock);
            }
            androidx.compose.ui.Modifier headerModifier = r2.d0_2.m(modifierCompanion, (Function1) headerBlock);
            androidx.compose.ui.layout.MeasurePolicy measurePolicy2 = e0.v_2.a(arrangementTop, alignmentStart, composer, 0);
            int hashCode2 = Long.hashCode(composer.T);
            androidx.compose.runtime.CompositionLocalMap compositionContext2 = composer.l();
            androidx.compose.ui.Modifier materialized2 = v1.a_2.c(composer, headerModifier);
            composer.a0();
            if (composer.S) {
                composer.k(composeNode);
            } else {
                composer.j0();
            }
            f1.i_2.q(composer, measurePolicy2, setMeasurePolicy);
            f1.i_2.q(composer, compositionContext2, setCompositionContext);
            w1.a_2.f(hashCode2, composer, setAll, composer, groupById);
            f1.i_2.q(composer, materialized2, setLineHeight);
            // First child of the header column, built from edgePadding.
            e0.b_2.e(composer, e0.x1_2.d(modifierCompanion, edgePadding));
            // The header shows the total from uiState.installedSources (the enabled sources) next to the size of
            // availableSources.
            int count = uiState.installedSources.size();
            List availableSources = this.availableSources;
            int availableCount = availableSources.size();
            androidx.compose.runtime.MutableState queryState = this.queryState;
            String title = (String) queryState.getValue();
            Object queryBlock = composer.M();
            // Like the header callback, the query callback is created once from queryState and
            // never rebuilt.
            if (queryBlock == emptyMarker) {
                queryBlock = new a0.a1(queryState, 21);
                composer.g0(queryBlock);
            }
            Function1 onQueryChange = (Function1) queryBlock;
            androidx.compose.ui.Modifier textModifier = e0.b_2.s(modifierCompanion, edgePadding, 0.0F, 2);
            int selectedTab = this.selectedTab;
            // title is the current text of queryState; the count here comes from
            // uiState.installedSources, while the tab row below uses this.installedSources.
            BackupFormatter.SourcesHeader(count, availableCount, title, selectedTab, onQueryChange, textModifier, composer, 221184);
            String value = uiState.message;
            // Each branch opens a group under its own key via composer.X and closes it with
            // composer.p(false), so calls stay balanced whether or not a message exists; the
            // message branch first closes its box with p(true).
            if (value == null) {
                composer.X(105601862);
                composer.p(false);
            } else {
                composer.X(105601863);
                e0.b_2.e(composer, e0.x1_2.d(modifierCompanion, groupGap));
                androidx.compose.ui.Modifier noticeModifier = e0.b_2.s(modifierCompanion, edgePadding, 0.0F, 2);
                androidx.compose.ui.layout.MeasurePolicy boxPolicy = e0.o_2.d(v1.b_2.a, false);
                int hashCode3 = Long.hashCode(composer.T);
                androidx.compose.runtime.CompositionLocalMap compositionContext3 = composer.l();
                androidx.compose.ui.Modifier materialized3 = v1.a_2.c(composer, noticeModifier);
                composer.a0();
                if (composer.S) {
                    composer.k(composeNode);
                } else {
                    composer.j0();
                }
                f1.i_2.q(composer, boxPolicy, setMeasurePolicy);
                f1.i_2.q(composer, compositionContext3, setCompositionContext);
                w1.a_2.f(hashCode3, composer, setAll, composer, groupById);
                f1.i_2.q(composer, materialized3, setLineHeight);
                NoticeKt.NoticeBanner(value, null, composer, 0);
                composer.p(true);
                composer.p(false);
            }
            e0.b_2.e(composer, e0.x1_2.d(modifierCompanion, 14));
            // Closes the header column, so the notice and the 14 spacer belong to it and the tab
            // column becomes its sibling in the outer column.
            composer.p(true);
            Object tabsBlock = composer.M();
            if (tabsBlock == emptyMarker) {
                // tabRowHeight is captured once here, the same state read in the grid-height sum.
                tabsBlock = new IntSetterLambda(tabRowHeight, 3);
                composer.g0(tabsBlock);
            }
            androidx.compose.ui.Modifier tabsModifier = r2.d0_2.m(modifierCompanion, (Function1) tabsBlock);
            androidx.compose.ui.layout.MeasurePolicy measurePolicy4 = e0.v_2.a(arrangementTop, alignmentStart, composer, 0);
            int hashCode4 = Long.hashCode(composer.T);
            androidx.compose.runtime.CompositionLocalMap compositionContext4 = composer.l();
            androidx.compose.ui.Modifier materialized4 = v1.a_2.c(composer, tabsModifier);
            composer.a0();
            if (composer.S) {
                composer.k(composeNode);
            } else {
                composer.j0();
            }
            f1.i_2.q(composer, measurePolicy4, setMeasurePolicy);
            f1.i_2.q(composer, compositionContext4, setCompositionContext);
            w1.a_2.f(hashCode4, composer, setAll, composer, groupById);
            f1.i_2.q(composer, materialized4, setLineHeight);
            int indexKey = availableSources.size();
            int dp = installedSources.size();
            boolean enabled = this.enabled;
            boolean enabledChanged = composer.g(enabled);
            int sectionIndex = this.sectionIndex;
            boolean indexChanged = enabledChanged | composer.d(sectionIndex);
            CoroutineScope scope = this.scope;
            // The tab-selection callback is rebuilt when enabled, sectionIndex, scope or listState
            // changes, or when the slot holds the marker. headerHeight and the three MutableStates
            // are captured but are not keys.
            boolean isFlip = indexChanged | composer.h(scope) | composer.f(listState);
            Object lineHeightSource = composer.M();
            if (isFlip || lineHeightSource == emptyMarker) {
                lineHeightSource = new IndexSetterLambda(enabled, sectionIndex, scope, headerHeight, this.infoState, this.sectionState, this.titleState, listState);
                composer.g0(lineHeightSource);
            }
            // Tabs receive the selected index plus the sizes of availableSources and
            // installedSources, as indexKey and dp.
            BackupFormatter.SourcesTabRow(selectedTab, indexKey, dp, (Function1) lineHeightSource, composer, 0);
            // Divider: a full-width box from e0.x1_2.d with 1, filled with a colour from
            // c2.u_2.b(0.52F, ...) on rectangleShape.
            e0.o_2.a(y.m_2.g(e0.x1_2.d(e0.x1_2.c(modifierCompanion, 1.0F), 1), c2.u_2.b(0.52F, c1.n0_2.B(composer.j(c1.o0_2.a))), rectangleShape), composer, 0);
            // Closes the tab column and then the outer header column.
            composer.p(true);
            composer.p(true);
        } else {
            composer.S();
        }
        return Unit.INSTANCE;
    }
}
