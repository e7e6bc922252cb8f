/*
 * Builds a full-width row of chapter controls that adapts to the max width of its box scope. Four
 * child lambdas are remembered first: ResumeButtonContent, ChapterLoadButtonContent,
 * LabelButtonContent and DownloadButtonContent. They are then invoked in a fixed sequence inside
 * one row node, with a weighted spacer after the first so the other three sit at the end. A
 * compact flag derived from the width goes into two of the lambdas and also picks the width rules
 * for the first and last buttons. $isChapterLoadLoading is shared by three lambdas.
 */
package app.compose;

import app.anilist.SourceChapter;
import app.core.Composer;
import app.core.ComposerKt;
import app.download.ui.LabelButtonContent;
import app.flow3.ResumeButtonContent;
import app.layout.Arrangement;
import app.layout.BoxConstraintsScope;
import androidx.compose.foundation.layout.LayoutWeightElement;
import app.layout.RowKt;
import app.layout.RowMeasurePolicy;
import app.layout.SizeKt;
import app.layout.SpacerKt;
import app.library.ResourceKeys;
import androidx.compose.ui.node.ComposeUiNode;
import app.node.ComposeUiNodeFactories;
import app.node.NodeConstructor;
import app.checks.PreconditionUtils;
import app.sources.ComposableLambda;
import app.sources.ComposableLambdas;
import androidx.compose.runtime.CompositionLocalMap;
import app.ui.Alignment;
import app.ui.ComposedModifier;
import androidx.compose.ui.Modifier;
import app.ui.ModifierCompanion;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;
import kotlin.ranges.RangesKt;

import ui.density.ComparisonUtils;

public final class SortOrderContent implements Function3 {
    public final boolean $isShowingLatestFirst;
    public final SourceChapter $chapterState;
    public final boolean $canShowFilterMenu;
    public final Function1 $onFilterViewToggle;
    public final boolean $isChapterLoadLoading;
    public final Function0 $onShowFirstFirst;
    public final Function0 $onToggleSortOrder;
    public final Function0 $onLoadNext;

    public SortOrderContent(boolean z, SourceChapter bounds, boolean z2, Function1 function1, boolean z3, Function0 function0, Function0 function02, Function0 function03) {
        this.$isShowingLatestFirst = z;
        this.$chapterState = bounds;
        this.$canShowFilterMenu = z2;
        this.$onFilterViewToggle = function1;
        this.$isChapterLoadLoading = z3;
        this.$onShowFirstFirst = function0;
        this.$onToggleSortOrder = function02;
        this.$onLoadNext = function03;
    }

    @Override
    public final Object invoke(Object p1, Object p2, Object p3) {
        BoxConstraintsScope receiver2 = (BoxConstraintsScope) p1;
        Composer composer2 = (Composer) p2;
        int intValue = (Integer) p3;
        // This boxed 48 is the flags value given to three of the child lambdas; the load button
        // gets 54 instead.
        Integer childFlags = 48;
        receiver2.getClass();
        // Scope flag: 4 if the scope changed, 2 if not, unless the caller already set bits 1–2.
        if ((intValue & 6) == 0) {
            intValue |= composer2.changed(receiver2) ? 4 : 2;
        }
        // Work is skipped only when the masked flags equal 18.
        if (composer2.shouldExecute(intValue & 1, (intValue & 0x13) != 18)) {
            // Below 380dp the buttons switch to a fixed, compact width
            boolean compact;
            if (ComparisonUtils.compare(receiver2.getMaxWidth(), 380) < 0) {
                compact = true;
            } else {
                compact = false;
            }
            // All fixed-width buttons share this one width, read from the sizes provided through
            // LOCAL_RESOURCES.
            float buttonWidth = composer2.consume(ResourceKeys.LOCAL_RESOURCES).sizes.buttonWidth;
            SourceChapter chapterState = this.$chapterState;
            ComposableLambda composableLambda = ComposableLambdas.rememberComposableLambda(-741908656, new ResumeButtonContent(chapterState, compact, this.$canShowFilterMenu, this.$onFilterViewToggle), composer2);
            boolean loading = this.$isChapterLoadLoading;
            ComposableLambda composableLambda2 = ComposableLambdas.rememberComposableLambda(522699039, new ChapterLoadButtonContent(loading, this.$onShowFirstFirst), composer2);
            int groupKey;
            int string1;
            // The group key and the string id switch together with $isShowingLatestFirst. Both are
            // handed to a_2.n, whose String becomes the label of LabelButtonContent.
            if (this.$isShowingLatestFirst) {
                groupKey = 1127608219;
                string1 = com.renvono.app.R.string.chapter_show_latest_first;
            } else {
                groupKey = 1127687548;
                string1 = com.renvono.app.R.string.chapter_show_first_first;
            }
            String str = collections.unsigned.a_2.n(composer2, groupKey, string1, composer2, false);
            ComposableLambda composableLambda3 = ComposableLambdas.rememberComposableLambda(1891998412, new LabelButtonContent(str, this.$onToggleSortOrder, loading), composer2);
            ComposableLambda composableLambda4 = ComposableLambdas.rememberComposableLambda(6261714, new DownloadButtonContent(this.$onLoadNext, compact, loading), composer2);
            ModifierCompanion modifier4 = ModifierCompanion.INSTANCE;
            Modifier modifier3 = SizeKt.fillMaxWidth(modifier4, 1.0F);
            RowMeasurePolicy rowPolicy = RowKt.rowMeasurePolicy(Arrangement.spacedBy(8), Alignment.CenterVertically, composer2, 54);
            int hashCode = Long.hashCode(composer2.compoundKeyHash);
            CompositionLocalMap compositionLocalMap = composer2.currentCompositionLocalMap();
            Modifier materializeCurrentCompositionLocalMap = ComposedModifier.materialize(composer2, modifier3);
            ComposeUiNode.Companion.getClass();
            NodeConstructor constructor = ComposeUiNodeFactories.CONSTRUCTOR;
            composer2.startReusableNode();
            if (composer2.inserting) {
                composer2.createNode(constructor);
            } else {
                composer2.useNode();
            }
            ComposerKt.set(composer2, rowPolicy, ComposeUiNodeFactories.SET_MEASURE_POLICY);
            ComposerKt.set(composer2, compositionLocalMap, ComposeUiNodeFactories.SET_COMPOSITION_LOCALS);
            ComposerKt.set(composer2, hashCode, ComposeUiNodeFactories.SET_COMPOSITE_KEY_HASH);
            ComposerKt.runNodeCallback(composer2, ComposeUiNodeFactories.ON_NODE_UPDATE);
            ComposerKt.set(composer2, materializeCurrentCompositionLocalMap, ComposeUiNodeFactories.SET_MODIFIER);
            // The first button is emitted only for a non-null chapterState. Otherwise an empty
            // replace group with its own key is opened and closed in its place.
            if (chapterState != null) {
                composer2.startReplaceGroup(-419280157);
                // In compact mode the button gets exactly buttonWidth; otherwise it gets widthIn
                // with 122 as the first bound.
                composableLambda.invoke(compact ? SizeKt.width(modifier4, buttonWidth) : SizeKt.widthIn(modifier4, 122, 0.0F, 2), composer2, childFlags);
                composer2.end(false);
            } else {
                composer2.startReplaceGroup(-419120631);
                composer2.end(false);
            }
            if (!(1.0F > 0.0)) {
                PreconditionUtils.throwIllegalArgument("invalid weight; must be greater than zero");
            }
            // Weight 1 with fill lets the spacer take all leftover row width, which pushes the
            // three following buttons to the end of the row.
            SpacerKt.Spacer(composer2, new LayoutWeightElement(RangesKt.coerceAtMost(1.0F, Float.MAX_VALUE), true));
            composableLambda2.invoke(modifier4, composer2, Integer.valueOf(54));
            // The sort label button always takes exactly buttonWidth, whether compact or not.
            composableLambda3.invoke(SizeKt.width(modifier4, buttonWidth), composer2, childFlags);
            // Example: a max width of 360 gives compact true and a width of buttonWidth. A max
            // width of 400 gives widthIn starting at 116.
            composableLambda4.invoke(compact ? SizeKt.width(modifier4, buttonWidth) : SizeKt.widthIn(modifier4, 116, 0.0F, 2), composer2, childFlags);
            // This closes the row node opened by startReusableNode; no replace group wraps this
            // body.
            composer2.end(true);
        } else {
            composer2.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
