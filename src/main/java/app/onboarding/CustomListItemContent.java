/*
 * Draws one custom-list entry, or hands its fields to another composable. Both paths are Compose
 * content lambdas that take a Composer and changed flags. Kind 0 lays out a padded row with three
 * children: a weighted column holding the bold title and a plural count line, a chip that calls
 * onClick, and a delete action that calls onDelete. The chip and the delete action both receive
 * enabled. Any other kind passes the same fields to SettingsScreens.filterChipRow. The layout code
 * opens and closes node groups on the shared composer in strict pairs.
 */
package app.onboarding;

import app.AppHelpers;

import app.node.ComposeNode;
import app.node.ComposeNodeHolder;
import app.node.ComposeNodeSetters;
import app.node.ComposerGroup;
import app.node.ComposerSetter;

import app.compose.nodes.KeyHashUpdater;

import app.ui.Alignment;
import app.ui.ComposablesKt;
import androidx.compose.ui.Modifier;
import app.ui.ModifierCompanion;

import app.core.Composer;
import app.core.ComposerKt;
import androidx.compose.runtime.CompositionLocal;

import app.data.query.AppColors;
import app.data.query.ChipComponents;
import app.data.query.LocalAppColors;
import app.data.query.LocalContentColor;
import app.data.query.TextKt;

import app.flow3.UiComponentsKt;

import androidx.compose.ui.text.TextStyle;

import app.layout.Arrangement;
import app.layout.ColumnKt;
import app.layout.ColumnMeasurePolicy;
import app.layout.PaddingKt;
import app.layout.RowKt;
import app.layout.RowMeasurePolicy;
import app.layout.WeightModifier;

import app.library.StringResources;

import app.sources.ComposableLambda;
import androidx.compose.runtime.CompositionLocalMap;

import androidx.compose.ui.text.font.FontWeight;

import app.checks.PreconditionUtils;

import com.renvono.app.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.ranges.RangesKt;

public final class CustomListItemContent implements Function2 {
    /**
     * Picks the branch in invoke. The five-argument constructor sets 0, which draws the row
     * inline; any other value, including the 1 set by the six-argument constructor, delegates to
     * filterChipRow.
     */
    public final int kind;
    public final String title;
    public final int count;
    public final boolean enabled;
    public final Function0 onClick;
    public final Function0 onDelete;

    /**
     * Builds the delegating variant with kind fixed at 1; the trailing int is not stored.
     */
    public CustomListItemContent(String title, int count, boolean enabled, Function0 onClick, Function0 onDelete, int unused) {
        this.kind = 1;
        this.title = title;
        this.count = count;
        this.enabled = enabled;
        this.onClick = onClick;
        this.onDelete = onDelete;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                {
                    Composer composer = (Composer) obj;
                    int changedFlags = (Integer) obj2;
                    // The body runs or is skipped according to shouldExecute, which gets bit 0 of
                    // the flags and whether the low two bits differ from 2. For example, flags 2
                    // gives shouldExecute(0, false). When it returns false, the whole group is
                    // skipped.
                    if (composer.shouldExecute(changedFlags & 1, (changedFlags & 3) != 2)) {
                        Modifier paddedModifier = PaddingKt.padding(ModifierCompanion.INSTANCE, 14);
                        RowMeasurePolicy rowPolicy = RowKt.rowMeasurePolicy(Arrangement.spacedBy(10), Alignment.centerVertically, composer, 54);
                        // The compound key hash, the current locals and the materialized modifier
                        // are read before the node starts; the setter calls below write them into
                        // the node.
                        int hash = Long.hashCode(composer.compoundKeyHash);
                        CompositionLocalMap compositionContext = composer.getCompositionContext();
                        Modifier rowModifier = ComposablesKt.materialize(composer, paddedModifier);
                        ComposeNodeHolder.INSTANCE.getClass();
                        ComposeNode composeNode = ComposeNodeSetters.constructor;
                        composer.startReusableNode();
                        // A new node is created from the shared constructor only while inserting;
                        // otherwise the existing node is reused and only the update calls change
                        // it.
                        if (composer.inserting) {
                            composer.createNode(composeNode);
                        } else {
                            composer.useNode();
                        }
                        ComposerSetter setMeasurePolicy = ComposeNodeSetters.setMeasurePolicy;
                        // Each update pushes one property onto the current node; after the key
                        // hash is written, applyKeyHash runs as a group.
                        ComposerKt.update(composer, rowPolicy, setMeasurePolicy);
                        ComposerSetter setLocalMap = ComposeNodeSetters.setLocalMap;
                        ComposerKt.update(composer, compositionContext, setLocalMap);
                        Integer hashValue = hash;
                        ComposerSetter setKeyHash = ComposeNodeSetters.setKeyHash;
                        ComposerKt.update(composer, hashValue, setKeyHash);
                        ComposerGroup applyKeyHash = ComposeNodeSetters.applyKeyHash;
                        ComposerKt.applyGroup(composer, applyKeyHash);
                        ComposerSetter setModifier = ComposeNodeSetters.setModifier;
                        ComposerKt.update(composer, rowModifier, setModifier);
                        // Guards the weight. The constant 1.0 passes the check, and coerceAtMost
                        // against Float.MAX_VALUE leaves it at 1.0, with the fill flag set.
                        if (!(1.0F > 0.0)) {
                            PreconditionUtils.throwIllegalArgument("invalid weight; must be greater than zero");
                        }
                        WeightModifier weight = new WeightModifier(RangesKt.coerceAtMost(1.0F, Float.MAX_VALUE), true);
                        ColumnMeasurePolicy columnPolicy = ColumnKt.columnMeasurePolicy(Arrangement.spacedBy(3), Alignment.start, composer, 6);
                        int hash2 = Long.hashCode(composer.compoundKeyHash);
                        CompositionLocalMap compositionContext2 = composer.getCompositionContext();
                        Modifier columnModifier = ComposablesKt.materialize(composer, weight);
                        composer.startReusableNode();
                        if (composer.inserting) {
                            composer.createNode(composeNode);
                        } else {
                            composer.useNode();
                        }
                        ComposerKt.update(composer, columnPolicy, setMeasurePolicy);
                        ComposerKt.update(composer, compositionContext2, setLocalMap);
                        KeyHashUpdater.update(hash2, composer, setKeyHash, composer, applyKeyHash);
                        ComposerKt.update(composer, columnModifier, setModifier);
                        CompositionLocal appColorsKey = LocalAppColors.key;
                        // Title and caption styles are read from the AppColors composition local,
                        // so they follow the theme without extra parameters.
                        TextStyle titleStyle = ((AppColors) composer.consume(appColorsKey)).titleStyle;
                        FontWeight bold = app.font.FontWeights.bold;
                        Object[] deleteArgs = new Object[1];
                        String title = this.title;
                        // The title is drawn bold in titleStyle. deleteArgs receives the same
                        // title afterwards and is read only for the delete action's description.
                        TextKt.Text(title, null, 0L, 0L, bold, 0L, null, 0L, 2, false, 1, 0, null, titleStyle, composer, 1572864, 24960, 110526);
                        deleteArgs[0] = title;
                        Object[] countArgs = new Object[1];
                        int count = this.count;
                        countArgs[0] = count;
                        // The count is used twice: once to pick the plural quantity form of
                        // manga_count and once as its format argument. For example, count 3
                        // selects the form for 3 and fills it with 3.
                        String countText = StringResources.pluralStringResource(R.plurals.manga_count, count, countArgs, composer);
                        TextStyle captionStyle = ((AppColors) composer.consume(appColorsKey)).captionStyle;
                        TextKt.Text(countText, null, composer.consume(LocalContentColor.key).secondary, 0L, null, 0L, null, 0L, 0, false, 0, 0, null,
                                captionStyle, composer, 0, 0, 131066);
                        // Closes the column node. The final endGroup closes the row, so these two
                        // calls must stay in this order.
                        composer.endGroup(true);
                        ComposableLambda sectionTitle = SettingsScreens.settingsSectionTitle;
                        Function0 onClick = this.onClick;
                        boolean enabled = this.enabled;
                        // The chip fires onClick, shows the settingsSectionTitle lambda as its
                        // content, and receives the enabled flag.
                        ChipComponents.chip(onClick, null, enabled, null, null, null, sectionTitle, composer, 805306368, 506);
                        // The delete action's description fills the single placeholder of
                        // settings_delete_custom_list_cd with the title. The action calls onDelete
                        // and shares the enabled flag.
                        UiComponentsKt.ActionRow(AppHelpers.getDeleteIcon(), StringResources.stringResourceWithArgs(R.string.settings_delete_custom_list_cd, deleteArgs, composer),
                                onDelete, null, enabled, false, composer, 0, 40);
                        composer.endGroup(true);
                    } else {
                        composer.skipToGroupEnd();
                    }
                    return Unit.INSTANCE;
                }
            default:
                {
                    Composer composer = (Composer) obj;
                    ((Integer) obj2).getClass();
                    // The incoming flags are only checked for null; filterChipRow receives
                    // updateChangedFlags(1) whatever value came in.
                    int updateChangedFlags = ComposerKt.updateChangedFlags(1);
                    SettingsScreens.filterChipRow(title, count, enabled, onClick, onDelete, composer, updateChangedFlags);
                    return Unit.INSTANCE;
                }
        }
    }

    /**
     * Builds the inline variant (kind 0); its argument order differs from the other constructor.
     */
    public CustomListItemContent(Function0 onClick, boolean enabled, String title, Function0 onDelete, int count) {
        this.kind = 0;
        this.onClick = onClick;
        this.enabled = enabled;
        this.title = title;
        this.onDelete = onDelete;
        this.count = count;
    }
}
