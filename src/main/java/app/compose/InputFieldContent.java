/*
 * Lays out a search field and its action button inside a box scope that reports its maximum width,
 * and picks a column or a row from that width. The column uses 10 spacing and makes both children
 * fill the width. In the row, the field takes the leftover width by weight and the button keeps
 * its own size. In both branches the button runs $onRefresh and is enabled only when $enabled is
 * true and the trimmed label has at least two characters. Each branch opens its own replace group
 * and layout node and closes both before returning.
 */
package app.compose;

import app.core.Composer;
import app.core.ComposerKt;
import app.data.query.ComposableBottomSheetContent;
import app.layout.Arrangement;
import app.layout.BoxConstraintsScope;
import app.layout.ColumnKt;
import app.layout.ColumnMeasurePolicy;
import androidx.compose.foundation.layout.LayoutWeightElement;
import app.layout.RowKt;
import app.layout.RowMeasurePolicy;
import app.layout.SizeKt;
import androidx.compose.ui.node.ComposeUiNode;
import app.node.ComposeUiNodeFactories;
import app.node.NodeConstructor;
import app.checks.PreconditionUtils;
import androidx.compose.runtime.CompositionLocalMap;
import app.ui.Alignment;
import app.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import app.ui.ModifierCompanion;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;
import kotlin.ranges.RangesKt;
import kotlin.text.StringsKt;

import ui.density.ComparisonUtils;

public final class InputFieldContent implements Function3 {
    public final String $label;
    public final boolean $enabled;
    public final Function1 $onValueChange;
    public final Function0 $onRefresh;

    public InputFieldContent(String str, boolean bln, Function1 function1, Function0 function0) {
        this.$label = str;
        this.$enabled = bln;
        this.$onValueChange = function1;
        this.$onRefresh = function0;
    }

    @Override
    public final Object invoke(Object p1, Object p2, Object p3) {
        BoxConstraintsScope scope = (BoxConstraintsScope) p1;
        Composer composer = (Composer) p2;
        int intValue = (Integer) p3;
        scope.getClass();
        // Scope flag: 4 if the composer reports the scope changed, 2 if not. It is left as is when
        // the caller already set bits 1–2.
        if ((intValue & 6) == 0) {
            intValue |= composer.changed(scope) ? 4 : 2;
        }
        // Work is skipped only when the masked flags equal 18 (0x10|0x02, bit 1 clear).
        if (composer.shouldExecute(intValue & 1, (intValue & 0x13) != 18)) {
            // Below 420dp the field and the button are stacked vertically
            int widthComparison = ComparisonUtils.compare(scope.getMaxWidth(), 420);
            ModifierCompanion modifier2 = ModifierCompanion.INSTANCE;
            String str = this.$label;
            boolean enabled = this.$enabled;
            Function1 onValueChange = this.$onValueChange;
            Function0 onRefresh = this.$onRefresh;
            if (widthComparison < 0) {
                // The two branches use different group keys, so a change of width class replaces
                // the emitted subtree rather than matching column content against row content.
                composer.startReplaceGroup(-13888731);
                ColumnMeasurePolicy columnPolicy = ColumnKt.columnMeasurePolicy(Arrangement.spacedBy(10), Alignment.Start, composer, 6);
                int hashCode = Long.hashCode(composer.compoundKeyHash);
                CompositionLocalMap compositionLocalMap = composer.currentCompositionLocalMap();
                Modifier materializeCurrentCompositionLocalMap = ComposedModifierKt.materialize(composer, modifier2);
                ComposeUiNode.Companion.getClass();
                NodeConstructor constructor = ComposeUiNodeFactories.CONSTRUCTOR;
                composer.startReusableNode();
                // The node is created on the first insertion; on recomposition the existing node
                // is reused through useNode.
                if (composer.inserting) {
                    composer.createNode(constructor);
                } else {
                    composer.useNode();
                }
                ComposerKt.set(composer, columnPolicy, ComposeUiNodeFactories.SET_MEASURE_POLICY);
                ComposerKt.set(composer, compositionLocalMap, ComposeUiNodeFactories.SET_COMPOSITION_LOCALS);
                ComposerKt.set(composer, hashCode, ComposeUiNodeFactories.SET_COMPOSITE_KEY_HASH);
                ComposerKt.runNodeCallback(composer, ComposeUiNodeFactories.ON_NODE_UPDATE);
                ComposerKt.set(composer, materializeCurrentCompositionLocalMap, ComposeUiNodeFactories.SET_MODIFIER);
                SourceScreenKt.searchField(str, enabled, onValueChange, onRefresh, SizeKt.fillMaxWidth(modifier2, 1.0F), composer, 24576);
                // Example: the label "  a " trims to "a", which has length 1, so the button is
                // disabled. With "ab" and $enabled true it is enabled.
                boolean canRefresh = enabled && StringsKt.trim(str).toString().length() >= 2;
                ComposableBottomSheetContent.show(onRefresh, SizeKt.fillMaxWidth(modifier2, 1.0F), canRefresh, null, null, null, null, null, SourceScreenKt.getHeaderStyle(), composer, 805306416, 504);
                // end(true) closes the column node and end(false) closes the replace group; the
                // order mirrors how they were started.
                composer.end(true);
                composer.end(false);
            } else {
                composer.startReplaceGroup(-13023397);
                RowMeasurePolicy rowMeasurePolicy = RowKt.rowMeasurePolicy(Arrangement.spacedBy(10), Alignment.CenterVertically, composer, 54);
                int hashCode2 = Long.hashCode(composer.compoundKeyHash);
                CompositionLocalMap compositionLocal = composer.currentCompositionLocalMap();
                Modifier modifier3 = ComposedModifierKt.materialize(composer, modifier2);
                ComposeUiNode.Companion.getClass();
                NodeConstructor constructor = ComposeUiNodeFactories.CONSTRUCTOR;
                composer.startReusableNode();
                if (composer.inserting) {
                    composer.createNode(constructor);
                } else {
                    composer.useNode();
                }
                ComposerKt.set(composer, rowMeasurePolicy, ComposeUiNodeFactories.SET_MEASURE_POLICY);
                ComposerKt.set(composer, compositionLocal, ComposeUiNodeFactories.SET_COMPOSITION_LOCALS);
                ComposerKt.set(composer, hashCode2, ComposeUiNodeFactories.SET_COMPOSITE_KEY_HASH);
                ComposerKt.runNodeCallback(composer, ComposeUiNodeFactories.ON_NODE_UPDATE);
                ComposerKt.set(composer, modifier3, ComposeUiNodeFactories.SET_MODIFIER);
                if (!(1.0F > 0.0)) {
                    PreconditionUtils.throwIllegalArgument("invalid weight; must be greater than zero");
                }
                // The field gets weight 1 with fill, so it takes the row width that is left after
                // the button and the 10 spacing.
                SourceScreenKt.searchField(str, enabled, onValueChange, onRefresh, new LayoutWeightElement(RangesKt.coerceAtMost(1.0F, Float.MAX_VALUE), true), composer, 0);
                // The enable rule is the same as in the column branch, but no width modifier is
                // passed and the list style replaces the header style.
                ComposableBottomSheetContent.show(onRefresh, null, enabled && StringsKt.trim(str).toString().length() >= 2, null, null, null, null, null, SourceScreenKt.getListStyle(),
                        composer, 805306368, 506);
                composer.end(true);
                composer.end(false);
            }
        } else {
            // When nothing changed, the composer skips to the end of this group and keeps what was
            // emitted before.
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
