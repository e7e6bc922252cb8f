/*
 * Draws a settings row for the toggle picked by kind. The row is full width and holds a column
 * with a title and a description beside a switch, and its click runs a remembered NegateLambda
 * built from onChange and keepNext. Kind 2 shows the chapter_keep_next_10 strings and kind 3 the
 * settings_ignore_camera_cutout strings; they share one layout and differ in text, spacing and the
 * number given to NegateLambda. Nodes are emitted directly on the composer: the row node opens, a
 * weighted column node inside it holds the two texts and closes, the switch follows, and the row
 * closes last.
 */
package app.ui.content;

import app.core.Composer;
import app.core.ComposerEmpty;
import app.core.ComposerKt;
import androidx.compose.runtime.CompositionLocal;
import app.core.ComposerEmpty;
import app.data.query.AppColors;
import app.data.query.LocalAppColors;
import app.data.query.NegateLambda;
import app.data.query.SwitchKt;
import app.data.query.TextKt;
import androidx.compose.ui.text.TextStyle;
import app.layout.Arrangement;
import app.layout.ColumnKt;
import app.layout.ColumnMeasurePolicy;
import app.layout.PaddingKt;
import app.layout.RowKt;
import app.layout.RowMeasurePolicy;
import app.layout.SizeKt;
import app.layout.WeightModifier;
import app.library.StringResources;
import androidx.compose.runtime.CompositionLocalMap;
import app.font.FontWeights;
import app.ui.Alignments;
import app.ui.BaseModifier;
import app.ui.ComposedModifier;
import androidx.compose.ui.Alignment.Horizontal;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.Alignment.Vertical;
import app.flow3.UiComponentsKt;
import app.ui.compose.KeyHash;
import app.foundation.ClickableKt;
import app.ui.node.NodeBlock;
import app.node.NodeFactory;
import app.ui.node.NodeSetter;
import app.ui.node.UiNode;
import app.ui.node.UiNodeSetters;
import app.checks.PreconditionUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.ranges.RangesKt;

/**
 * Invoked as (composer, changed flags) and returns Unit. keepNext holds the checked value of
 * whichever setting kind selects, kind 3 included.
 */
public final class SettingsToggleContent implements Function2 {
    public final int kind;
    public final boolean keepNext;
    public final Function1 onChange;

    public SettingsToggleContent(boolean z, Function1 function1) {
        this.kind = 0;
        this.keepNext = z;
        this.onChange = function1;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int kind = this.kind;
        Horizontal start = Alignments.Start;
        Vertical centerVertically = Alignments.CenterVertically;
        BaseModifier base = BaseModifier.INSTANCE;
        boolean checked = keepNext;
        Object empty = ComposerEmpty.EMPTY;
        boolean z = false;
        Function1 callback = onChange;
        switch (kind) {
            // Kinds 0, 1 and the default (kinds above 3) are built by no file in the tree (only DownloadDialogContent builds
            // this class, kind 2); their first-commit text stands in SettingsToggleContentLeftOut.java.
            case 0:
            case 1:
                throw new IllegalStateException("no caller in the tree: SettingsToggleContent kind " + kind);
            case 2:
                {
                    Composer composer = (Composer) obj;
                    int intValue = (Integer) obj2;
                    // The layout runs only when the composer requires it; otherwise skipToGroupEnd
                    // keeps the last output and neither node is touched.
                    if (composer.shouldExecute(intValue & 1, (intValue & 3) != 2)) {
                        // Full width makes the click target span the whole line rather than only
                        // the text and the switch.
                        Modifier fillWidth = SizeKt.fillMaxWidth(base, 1.0F);
                        Function1 onChange2 = onChange;
                        // The click action is rebuilt when either onChange or keepNext changes.
                        // keepNext must be a key because NegateLambda receives the current value,
                        // so an instance kept from earlier would still hold the old one.
                        boolean changed = composer.changed(onChange2);
                        boolean keepNext2 = keepNext;
                        boolean changedAny = changed | composer.changed(keepNext2);
                        Object rememberedValue = composer.rememberedValue();
                        if (changedAny || rememberedValue == empty) {
                            rememberedValue = new NegateLambda(onChange2, keepNext2, 2);
                            composer.updateRememberedValue(rememberedValue);
                        }
                        // clickable wraps the full-width modifier and padding is applied on top of
                        // it, so the padded margin is part of the tappable area.
                        Modifier clickable = ClickableKt.clickable(15, null, (Function0) rememberedValue, fillWidth, false);
                        // One value, 12, serves as the padding on every side and as the gap
                        // between the text column and the switch.
                        float spacing = 12;
                        Modifier padded = PaddingKt.padding(clickable, spacing);
                        // Children sit 12 apart and are centred vertically, so the switch lines up
                        // with the middle of the two-line text block.
                        RowMeasurePolicy rowPolicy = RowKt.rowMeasurePolicy(Arrangement.spacedBy(spacing), centerVertically, composer, 54);
                        // The key hash and the composition locals are read before the node opens,
                        // then stored on the node by the setters below.
                        int keyHash = Long.hashCode(composer.compoundKeyHash);
                        CompositionLocalMap localMap = composer.currentCompositionLocalMap();
                        Modifier rowModifier = ComposedModifier.materialize(composer, padded);
                        UiNode.Companion.getClass();
                        NodeFactory constructor = UiNodeSetters.Constructor;
                        // startReusableNode opens the row node. While the composer is inserting,
                        // on first composition at this position, a node is made from the
                        // Constructor factory; otherwise the existing node is reused and only
                        // updated.
                        composer.startReusableNode();
                        if (composer.inserting) {
                            composer.createNode(constructor);
                        } else {
                            composer.useNode();
                        }
                        NodeSetter setMeasurePolicy = UiNodeSetters.SetMeasurePolicy;
                        // Each value reaches the node through its own setter. The measure policy,
                        // locals and key hash go in first, RefreshNode runs after the key hash,
                        // and the materialized modifier is applied last.
                        ComposerKt.updateNode(composer, rowPolicy, setMeasurePolicy);
                        NodeSetter setLocalMap = UiNodeSetters.SetLocalMap;
                        ComposerKt.updateNode(composer, localMap, setLocalMap);
                        Integer keyHashValue = keyHash;
                        NodeSetter setKeyHash = UiNodeSetters.SetKeyHash;
                        ComposerKt.updateNode(composer, keyHashValue, setKeyHash);
                        NodeBlock refreshNode = UiNodeSetters.RefreshNode;
                        ComposerKt.applyToNode(composer, refreshNode);
                        NodeSetter setModifier = UiNodeSetters.SetModifier;
                        ComposerKt.updateNode(composer, rowModifier, setModifier);
                        if (!(1.0F > 0.0)) {
                            PreconditionUtils.throwIllegalArgument("invalid weight; must be greater than zero");
                        }
                        // Weight 1 with fill true gives the column all the width the switch does
                        // not take, which pushes the switch to the row's end. coerceAtMost keeps
                        // the weight within Float.MAX_VALUE.
                        WeightModifier weight = new WeightModifier(RangesKt.coerceAtMost(1.0F, Float.MAX_VALUE), true);
                        // Title and description stack at the start edge, 3 apart.
                        ColumnMeasurePolicy columnPolicy = ColumnKt.columnMeasurePolicy(Arrangement.spacedBy(3), start, composer, 6);
                        int keyHash1 = Long.hashCode(composer.compoundKeyHash);
                        CompositionLocalMap localMap1 = composer.currentCompositionLocalMap();
                        // The weight modifier is materialized against this composer before the
                        // column node opens, just as the row's modifier was.
                        Modifier columnModifier = ComposedModifier.materialize(composer, weight);
                        // The column is a second node nested inside the row, created or reused
                        // under the same inserting test.
                        composer.startReusableNode();
                        if (composer.inserting) {
                            composer.createNode(constructor);
                        } else {
                            composer.useNode();
                        }
                        ComposerKt.updateNode(composer, columnPolicy, setMeasurePolicy);
                        ComposerKt.updateNode(composer, localMap1, setLocalMap);
                        // KeyHash.update receives the column's key hash along with the same
                        // key-hash setter and refresh block that the row applied in two separate
                        // calls.
                        KeyHash.update(keyHash1, composer, setKeyHash, composer, refreshNode);
                        ComposerKt.updateNode(composer, columnModifier, setModifier);
                        // The title takes titleStyle from the AppColors read through
                        // LocalAppColors.KEY, with FontWeights.TITLE_WEIGHT as its weight.
                        String s1 = StringResources.getString(com.renvono.app.R.string.chapter_keep_next_10, composer);
                        CompositionLocal typographyKey = LocalAppColors.KEY;
                        TextStyle titleStyle = ((AppColors) composer.consume(typographyKey)).titleStyle;
                        TextKt.Text(s1, null, 0L, 0L, FontWeights.TITLE_WEIGHT, 0L, null, 0L, 0, false, 0, 0, null, titleStyle, composer, 1572864, 0,
                                131006);
                        String s2 = StringResources.getString(com.renvono.app.R.string.chapter_keep_next_10_desc, composer);
                        // The description reads LocalAppColors.KEY twice, once for
                        // descriptionStyle and once for the subtleText colour.
                        TextStyle descriptionStyle = ((AppColors) composer.consume(typographyKey)).descriptionStyle;
                        TextKt.Text(s2, null, composer.consume(LocalAppColors.KEY).subtleText, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, descriptionStyle,
                                composer, 0, 0, 131066);
                        // Closing the column here, before the switch, makes the switch a sibling
                        // of the column inside the row. Moving the switch above this line would
                        // place it under the texts inside the column.
                        composer.endReplaceableGroup(true);
                        // The switch is checked from keepNext and calls onChange itself, so the
                        // switch and the row's click action are both built from the same onChange.
                        SwitchKt.Switch(keepNext2, onChange2, null, false, null, composer, 0, 124);
                        // Closes the row; the two closes match the two nodes opened, in reverse
                        // order.
                        composer.endReplaceableGroup(true);
                    } else {
                        composer.skipToGroupEnd();
                    }
                    return Unit.INSTANCE;
                }
            // Kind 3 repeats kind 2's structure for the settings_ignore_camera_cutout strings. It
            // uses 16 padding, a 14 gap before the switch and 4 between the texts, and gives
            // NegateLambda 4 instead of 2.
            case 3:
                {
                    Composer composer = (Composer) obj;
                    int intValue = (Integer) obj2;
                    if (composer.shouldExecute(intValue & 1, (intValue & 3) != 2)) {
                        Modifier fillWidth = SizeKt.fillMaxWidth(base, 1.0F);
                        Function1 onChange2 = onChange;
                        boolean changed = composer.changed(onChange2);
                        boolean keepNext2 = keepNext;
                        boolean changedAny = changed | composer.changed(keepNext2);
                        Object rememberedValue = composer.rememberedValue();
                        // Same remember keys as kind 2, so a change to keepNext or onChange
                        // rebuilds the click action.
                        if (changedAny || rememberedValue == empty) {
                            rememberedValue = new NegateLambda(onChange2, keepNext2, 4);
                            composer.updateRememberedValue(rememberedValue);
                        }
                        // Unlike kind 2, padding and row gap differ here: 16 around the row
                        // against 14 between the column and the switch.
                        Modifier padded = PaddingKt.padding(ClickableKt.clickable(15, null, (Function0) rememberedValue, fillWidth, false), 16);
                        RowMeasurePolicy rowPolicy = RowKt.rowMeasurePolicy(Arrangement.spacedBy(14), centerVertically, composer, 54);
                        int keyHash = Long.hashCode(composer.compoundKeyHash);
                        CompositionLocalMap localMap = composer.currentCompositionLocalMap();
                        Modifier rowModifier = ComposedModifier.materialize(composer, padded);
                        UiNode.Companion.getClass();
                        NodeFactory constructor = UiNodeSetters.Constructor;
                        // The row node is opened or reused under the same inserting test as in
                        // kind 2.
                        composer.startReusableNode();
                        if (composer.inserting) {
                            composer.createNode(constructor);
                        } else {
                            composer.useNode();
                        }
                        NodeSetter setMeasurePolicy = UiNodeSetters.SetMeasurePolicy;
                        ComposerKt.updateNode(composer, rowPolicy, setMeasurePolicy);
                        NodeSetter setLocalMap = UiNodeSetters.SetLocalMap;
                        ComposerKt.updateNode(composer, localMap, setLocalMap);
                        Integer keyHashValue = keyHash;
                        NodeSetter setKeyHash = UiNodeSetters.SetKeyHash;
                        ComposerKt.updateNode(composer, keyHashValue, setKeyHash);
                        NodeBlock refreshNode = UiNodeSetters.RefreshNode;
                        ComposerKt.applyToNode(composer, refreshNode);
                        NodeSetter setModifier = UiNodeSetters.SetModifier;
                        ComposerKt.updateNode(composer, rowModifier, setModifier);
                        if (!(1.0F > 0.0)) {
                            PreconditionUtils.throwIllegalArgument("invalid weight; must be greater than zero");
                        }
                        WeightModifier weight = new WeightModifier(RangesKt.coerceAtMost(1.0F, Float.MAX_VALUE), true);
                        // The texts stand 4 apart here, one more than in kind 2.
                        ColumnMeasurePolicy columnPolicy = ColumnKt.columnMeasurePolicy(Arrangement.spacedBy(4), start, composer, 6);
                        int keyHash1 = Long.hashCode(composer.compoundKeyHash);
                        CompositionLocalMap localMap1 = composer.currentCompositionLocalMap();
                        Modifier columnModifier = ComposedModifier.materialize(composer, weight);
                        composer.startReusableNode();
                        if (composer.inserting) {
                            composer.createNode(constructor);
                        } else {
                            composer.useNode();
                        }
                        ComposerKt.updateNode(composer, columnPolicy, setMeasurePolicy);
                        ComposerKt.updateNode(composer, localMap1, setLocalMap);
                        // Same combined key-hash and refresh step as the column in kind 2.
                        KeyHash.update(keyHash1, composer, setKeyHash, composer, refreshNode);
                        ComposerKt.updateNode(composer, columnModifier, setModifier);
                        String s1 = StringResources.getString(com.renvono.app.R.string.settings_ignore_camera_cutout, composer);
                        CompositionLocal typographyKey = LocalAppColors.KEY;
                        TextStyle titleStyle = ((AppColors) composer.consume(typographyKey)).titleStyle;
                        TextKt.Text(s1, null, 0L, 0L, FontWeights.TITLE_WEIGHT, 0L, null, 0L, 0, false, 0, 0, null, titleStyle, composer, 1572864, 0,
                                131006);
                        String s2 = StringResources.getString(com.renvono.app.R.string.settings_ignore_camera_cutout_desc, composer);
                        TextStyle descriptionStyle = ((AppColors) composer.consume(typographyKey)).descriptionStyle;
                        TextKt.Text(s2, null, composer.consume(LocalAppColors.KEY).subtleText, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, descriptionStyle,
                                composer, 0, 0, 131066);
                        // The column closes before the switch for the same sibling reason as in
                        // kind 2.
                        composer.endReplaceableGroup(true);
                        // As in kind 2, the switch and the row click both derive from onChange and
                        // the current keepNext.
                        SwitchKt.Switch(keepNext2, onChange2, null, false, null, composer, 0, 124);
                        composer.endReplaceableGroup(true);
                    } else {
                        composer.skipToGroupEnd();
                    }
                    return Unit.INSTANCE;
                }
            default:
                throw new IllegalStateException("no caller in the tree: SettingsToggleContent kind " + kind);
        }
    }

    /**
     * General constructor taking onChange first; kind comes from the last argument.
     */
    public SettingsToggleContent(Function1 function1, boolean z, int i) {
        this.kind = i;
        this.onChange = function1;
        this.keepNext = z;
    }

    /**
     * ignored is never read; kind is the second argument, and keepNext and onChange follow in that
     * order.
     */
    public SettingsToggleContent(int ignored, int i, boolean z, Function1 function1) {
        this.kind = i;
        this.keepNext = z;
        this.onChange = function1;
    }
}
