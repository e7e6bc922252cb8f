/*
 * Draws one selectable theme entry as a Compose content lambda. An outer box aligned top-start
 * holds a 5-unit bar filled with color, then a padded full-width row. The row contains the theme's
 * colour swatches, a weighted column with the bold theme name, and an end-aligned column with the
 * label in labelColor, plus a selected marker when selected is true. All values are fixed at
 * construction, and invoke only reads them. Nodes open in the order box, row, title column,
 * trailing column, and the endGroup calls must mirror that nesting.
 */
package app.onboarding;

import androidx.compose.ui.graphics.Shape;
import app.shape.Shapes;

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
import androidx.compose.ui.Alignment.Vertical;

import app.core.Composer;
import app.core.ComposerKt;
import androidx.compose.runtime.CompositionLocal;

import app.data.query.AppColors;
import app.data.query.LocalAppColors;
import app.data.query.TextKt;

import app.foundation.BackgroundKt;

import androidx.compose.ui.text.TextStyle;

import app.layout.Arrangement;
import app.layout.BoxFactory;
import app.layout.ColumnKt;
import app.layout.ColumnMeasurePolicy;
import app.layout.FillModifier;
import app.layout.PaddingKt;
import app.layout.RowKt;
import app.layout.RowMeasurePolicy;
import app.layout.SizeKt;
import app.layout.WeightModifier;

import app.library.StringResources;
import app.library.ThemeChoice;

import androidx.compose.ui.layout.MeasurePolicy;

import androidx.compose.runtime.CompositionLocalMap;

import androidx.compose.ui.text.font.FontWeight;

import app.checks.PreconditionUtils;

import com.renvono.app.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.ranges.RangesKt;

public final class SelectableItemRow implements Function2 {
    /**
     * Colour of the top bar, passed as a long to background.
     */
    public final long color;
    /**
     * Supplies both the swatches for the palette and the name shown in bold.
     */
    public final ThemeChoice item;
    public final String label;
    /**
     * Colour of the label text in the trailing column.
     */
    public final long labelColor;
    /**
     * When true, an extra bold common_selected line appears under the label.
     */
    public final boolean selected;

    public SelectableItemRow(long color, ThemeChoice item, String label, long labelColor, boolean selected) {
        this.color = color;
        this.item = item;
        this.label = label;
        this.labelColor = labelColor;
        this.selected = selected;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int intValue = (Integer) obj2;
        // The whole group is skipped when shouldExecute returns false. It receives bit 0 of the
        // flags and whether the low two bits differ from 2; for example, flags 2 gives (0, false).
        if (composer.shouldExecute(intValue & 1, (intValue & 3) != 2)) {
            // The outer box's measure policy aligns its children to the top start.
            MeasurePolicy boxPolicy = BoxFactory.boxMeasurePolicy(Alignment.topStart, false);
            int hash = Long.hashCode(composer.compoundKeyHash);
            CompositionLocalMap compositionContext = composer.getCompositionContext();
            ModifierCompanion companion = ModifierCompanion.INSTANCE;
            // The key hash, the locals and the plain modifier are captured before the node starts
            // and then written in by the setters.
            Modifier boxModifier = ComposablesKt.materialize(composer, companion);
            ComposeNodeHolder.INSTANCE.getClass();
            ComposeNode composeNode = ComposeNodeSetters.constructor;
            composer.startReusableNode();
            // A new node is created only while inserting; otherwise the existing node is reused
            // and updated in place.
            if (composer.inserting) {
                composer.createNode(composeNode);
            } else {
                composer.useNode();
            }
            ComposerSetter setMeasurePolicy = ComposeNodeSetters.setMeasurePolicy;
            ComposerKt.update(composer, boxPolicy, setMeasurePolicy);
            ComposerSetter setLocalMap = ComposeNodeSetters.setLocalMap;
            ComposerKt.update(composer, compositionContext, setLocalMap);
            Integer hashValue = hash;
            ComposerSetter setKeyHash = ComposeNodeSetters.setKeyHash;
            ComposerKt.update(composer, hashValue, setKeyHash);
            ComposerGroup applyKeyHash = ComposeNodeSetters.applyKeyHash;
            ComposerKt.applyGroup(composer, applyKeyHash);
            ComposerSetter setModifier = ComposeNodeSetters.setModifier;
            ComposerKt.update(composer, boxModifier, setModifier);
            // thin colour bar along the top of the row
            Modifier barModifier = SizeKt.height(SizeKt.fillMaxWidth(companion, 1.0F), 5);
            Shape rectangle = Shapes.rectangle;
            // The bar uses the rectangle shape, with color as its background.
            BoxFactory.box(BackgroundKt.background(barModifier, this.color, rectangle), composer, 0);
            FillModifier fillWidth = SizeKt.fillWholeMaxWidth;
            float spacing = 9;
            // The row fills the whole width with padding values 13, 9, 10 and 9, and spaces its
            // children 9 apart, centred vertically.
            Modifier rowModifier = PaddingKt.paddingSides(fillWidth, 13, spacing, 10, spacing);
            Vertical centerVertically = Alignment.centerVertically;
            RowMeasurePolicy rowPolicy = RowKt.rowMeasurePolicy(Arrangement.spacedBy(spacing), centerVertically, composer, 54);
            int rowHash = Long.hashCode(composer.compoundKeyHash);
            CompositionLocalMap rowContext = composer.getCompositionContext();
            Modifier rowMaterialized = ComposablesKt.materialize(composer, rowModifier);
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(composeNode);
            } else {
                composer.useNode();
            }
            ComposerKt.update(composer, rowPolicy, setMeasurePolicy);
            ComposerKt.update(composer, rowContext, setLocalMap);
            KeyHashUpdater.update(rowHash, composer, setKeyHash, composer, applyKeyHash);
            ComposerKt.update(composer, rowMaterialized, setModifier);
            ThemeChoice tabInfo = item;
            // The swatches come from the theme choice. The palette is the row's first child, ahead
            // of the weighted title column.
            SettingsScreens.colorPalette(tabInfo.getSwatches(), composer, 0);
            // Guards the weight. The constant 1.0 passes, and coerceAtMost leaves it at 1.0, with
            // the fill flag set.
            if (!(1.0F > 0.0)) {
                PreconditionUtils.throwIllegalArgument("invalid weight; must be greater than zero");
            }
            WeightModifier weight = new WeightModifier(RangesKt.coerceAtMost(1.0F, Float.MAX_VALUE), true);
            // The title column is start-aligned with spacing 1 and takes the weight-1 modifier
            // built above.
            ColumnMeasurePolicy titlePolicy = ColumnKt.columnMeasurePolicy(Arrangement.spacedBy(1), Alignment.start, composer, 6);
            int titleHash = Long.hashCode(composer.compoundKeyHash);
            CompositionLocalMap titleContext = composer.getCompositionContext();
            Modifier titleModifier = ComposablesKt.materialize(composer, weight);
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(composeNode);
            } else {
                composer.useNode();
            }
            ComposerKt.update(composer, titlePolicy, setMeasurePolicy);
            ComposerKt.update(composer, titleContext, setLocalMap);
            KeyHashUpdater.update(titleHash, composer, setKeyHash, composer, applyKeyHash);
            ComposerKt.update(composer, titleModifier, setModifier);
            String name = tabInfo.getName();
            CompositionLocal appColorsKey = LocalAppColors.key;
            TextStyle titleStyle = ((AppColors) composer.consume(appColorsKey)).titleStyle;
            FontWeight bold = app.font.FontWeights.bold;
            // The theme name is drawn bold in titleStyle from the AppColors local.
            TextKt.Text(name, null, 0L, 0L, bold, 0L, null, 0L, 2, false, 1, 0, null, titleStyle, composer, 1572864, 24960, 110526);
            // Closes the title column, so the trailing column opens as its sibling inside the row.
            composer.endGroup(true);
            // The trailing column aligns its children to the end, 2 apart.
            ColumnMeasurePolicy trailingPolicy = ColumnKt.columnMeasurePolicy(Arrangement.spacedBy(2), Alignment.end, composer, 54);
            int trailingHash = Long.hashCode(composer.compoundKeyHash);
            CompositionLocalMap trailingContext = composer.getCompositionContext();
            Modifier trailingModifier = ComposablesKt.materialize(composer, companion);
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(composeNode);
            } else {
                composer.useNode();
            }
            ComposerKt.update(composer, trailingPolicy, setMeasurePolicy);
            ComposerKt.update(composer, trailingContext, setLocalMap);
            KeyHashUpdater.update(trailingHash, composer, setKeyHash, composer, applyKeyHash);
            ComposerKt.update(composer, trailingModifier, setModifier);
            TextStyle bodyStyle = ((AppColors) composer.consume(appColorsKey)).bodyStyle;
            // The label is drawn in labelColor on bodyStyle.
            TextKt.Text(label, null, labelColor, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, bodyStyle, composer, 0, 0, 131066);
            // The selected and unselected branches use distinct group keys, so the composer can
            // tell the two shapes apart when selected flips.
            if (selected) {
                composer.startReplaceableGroup(-839429212);
                TextKt.Text(StringResources.stringResource(R.string.common_selected, composer), null, 0L, 0L, bold, 0L, null, 0L, 0,
                        false, 0, 0, null, ((AppColors) composer.consume(appColorsKey)).bodyStyle, composer, 1572864, 0, 131006);
                composer.endGroup(false);
            } else {
                composer.startReplaceableGroup(-839291107);
                composer.endGroup(false);
            }
            // These three endGroup calls close the trailing column, the row and the outer box, in
            // that order.
            composer.endGroup(true);
            composer.endGroup(true);
            composer.endGroup(true);
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
