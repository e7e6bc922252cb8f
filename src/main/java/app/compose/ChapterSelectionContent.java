/*
 * Provides a two-argument composable callback with two modes, chosen by which constructor built
 * it. Kind 0 delegates everything to SourceScreenKt.counterButton. Kind 1 builds a row inline: the
 * formatted selected-count text with weight 1.0, then a text button bound to onPrimaryClick, then
 * a shaped button bound to onSecondaryClick. The inline row follows the composer's node sequence:
 * startNode, create or reuse, apply measure policy, context, hash and modifier, emit children,
 * then endGroup(true).
 */
package app.compose;

import app.library.ResourceHolder;
import app.library.ResourceKeys;
import app.library.StringResources;

import app.data.query.TextKt;
import app.data.query.AppColors;
import app.data.query.LocalAppColors;

import app.data.query.ChipComponents;

import app.core.Composer;
import app.core.ComposerKt;

import app.fonts.FontOptions;

import app.checks.PreconditionUtils;

import androidx.compose.ui.text.TextStyle;

import app.layout.BoxDefaults;
import app.layout.WeightModifier;
import app.layout.Arrangement;
import app.layout.RowPolicies;
import app.layout.RowMeasurePolicy;

import app.node.ComposeNodeHolder;
import kotlin.jvm.functions.Function0;
import app.node.ComposeNodeSetters;

import app.sources.ComposableContent;
import androidx.compose.runtime.CompositionLocalMap;

import androidx.compose.foundation.shape.RoundedCornerShape;
import app.shape.CornerShapes;

import app.ui.ComposablesKt;
import app.ui.Alignment;
import androidx.compose.ui.Modifier;
import app.ui.Modifiers;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.ranges.RangesKt;

/** Selection bar with the selected count and two action buttons. */
public final class ChapterSelectionContent implements Function2 {
    public final int kind;
    public final int count;
    public final Function0 onPrimaryClick;
    public final Function0 onSecondaryClick;

    /**
     * The three-argument constructor sets kind 1, so the row is built inline by the default branch
     * of invoke.
     */
    public ChapterSelectionContent(int count, Function0 function0, Function0 function02) {
        this.kind = 1;
        this.count = count;
        this.onPrimaryClick = function0;
        this.onSecondaryClick = function02;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int kind = this.kind;
        int count = this.count;
        // Kind 0 ignores the incoming flags and uses a fixed updateFlags(1). Only the inline
        // branch reads the flags, to decide whether to skip.
        switch (kind) {
            case 0:
                Composer composer = (Composer) obj;
                ((Integer) obj2).getClass();
                SourceScreenKt.counterButton(count, this.onPrimaryClick, this.onSecondaryClick, composer, ComposerKt.updateFlags(1));
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) obj;
                int flags = ((Integer) obj2).intValue();
                // When shouldRender returns false, skip is called and nothing below runs for this
                // pass.
                if (composer2.shouldRender(flags & 1, (flags & 3) != 2)) {
                    // The value 10 is used twice: as the second padding argument and as the gap
                    // between row children.
                    float spacing = 10;
                    Modifier padded = BoxDefaults.padding(Modifiers.EMPTY, 12, spacing);
                    RowMeasurePolicy rowPolicy = RowPolicies.rowPolicy(Arrangement.spaced(spacing), Alignment.ROW_CENTER, composer2, 54);
                    // The compound key hash and the current context are read before startNode.
                    // They are applied to the node through the setters after it exists.
                    int hash = Long.hashCode(composer2.compoundKey);
                    CompositionLocalMap context = composer2.currentContext();
                    Modifier materialized = ComposablesKt.materializeModifier(composer2, padded);
                    ComposeNodeHolder.INSTANCE.getClass();
                    Function0 composeNode = ComposeNodeSetters.FACTORY;
                    composer2.startNode();
                    // While inserting, a fresh node comes from ComposeNodeSetters.FACTORY;
                    // otherwise the existing node is reused. The setters that follow apply to
                    // whichever node is current.
                    if (composer2.inserting) {
                        composer2.createNode(composeNode);
                    } else {
                        composer2.reuseNode();
                    }
                    ComposerKt.set(composer2, rowPolicy, ComposeNodeSetters.SET_MEASURE_POLICY);
                    ComposerKt.set(composer2, context, ComposeNodeSetters.SET_CONTEXT);
                    ComposerKt.set(composer2, hash, ComposeNodeSetters.SET_HASH);
                    ComposerKt.applyHash(composer2, ComposeNodeSetters.APPLY_HASH);
                    ComposerKt.set(composer2, materialized, ComposeNodeSetters.SET_MODIFIER);
                    // The count is the only format argument. For example, a count of 3 passes
                    // Integer 3 into the chapter_selected_count string.
                    String countText = StringResources.formattedStringResource(com.renvono.app.R.string.chapter_selected_count, new Object[]{Integer.valueOf(count)}, composer2);
                    if (1.0f <= 0.0d) {
                        PreconditionUtils.fail("invalid weight; must be greater than zero");
                    }
                    // The count text carries a weight of 1.0, coerced to at most Float.MAX_VALUE.
                    // It is the only weighted child in this row.
                    WeightModifier weightModifier = new WeightModifier(RangesKt.coerceAtMost(1.0f, Float.MAX_VALUE), true);
                    TextStyle textStyle = ((AppColors) composer2.read(LocalAppColors.KEY)).titleStyle;
                    TextKt.text(countText, weightModifier, 0L, 0L, FontOptions.HIGHLIGHT, 0L, null, 0L, 0, false, 0, 0, null, textStyle, composer2, 1572864, 0, 131004);
                    ComposableContent primaryContent = SourceScreenKt.primaryButtonContent;
                    ChipComponents.textButton(this.onPrimaryClick, null, false, null, null, null, primaryContent, composer2, 805306368, 510);
                    // hasSelection is false for a count of 0 and true for a count of 1 or more. It
                    // goes to the secondary button, whose corner shape comes from the theme's
                    // button corner size.
                    boolean hasSelection = count > 0;
                    RoundedCornerShape buttonShape = CornerShapes.rounded(((ResourceHolder) composer2.read(ResourceKeys.LOCAL_THEME)).corners.button);
                    ComposableContent secondaryContent = SourceScreenKt.secondaryButtonContent;
                    ChipComponents.button(this.onSecondaryClick, null, hasSelection, buttonShape, null, null, null, null, secondaryContent, composer2, 805306368, 498);
                    // This closes the row node opened by startNode. Every child call above must
                    // sit between the two.
                    composer2.endGroup(true);
                } else {
                    composer2.skip();
                }
                return Unit.INSTANCE;
        }
    }

    /**
     * The trailing int is not stored. Using this four-argument constructor is what selects kind 0,
     * the counterButton delegation.
     */
    public ChapterSelectionContent(int count, Function0 function0, Function0 function02, int unused) {
        this.kind = 0;
        this.count = count;
        this.onPrimaryClick = function0;
        this.onSecondaryClick = function02;
    }
}
