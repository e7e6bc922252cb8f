/*
 * Draws the library options sheet inside a restartable group. It shows a header, then titled
 * sections for sort, view mode, covers per row and cover framing, then a bottom row with a chip
 * and an Apply button. The section titles share the sectionTitle style from LocalTypography with
 * an emphasized weight. The three setters are SettingsActionHandler instances of kinds 6, 7 and 8
 * bound to the MainViewModel, each kept in its own remembered slot. When shouldExecute reports
 * nothing to redo, the body is skipped to the group end.
 */
package app.ui.content;

import app.compose.CallbackAction;
import app.compose.StateSetAction;

import app.core.Composer;
import app.core.ComposerEmpty;
import app.core.ComposerKt;
import androidx.compose.runtime.CompositionLocal;
import app.core.ComposerEmpty;
import androidx.compose.runtime.MutableState;

import app.data.query.ChipComponents;
import app.data.query.TextKt;
import app.data.query.Typography;
import app.data.query.TypographyKt;

import app.flow.SettingsActionHandler;

import app.library.AppIcons;
import app.library.BackupSettings;
import app.library.MainViewModel;
import app.library.StringResources;
import app.library.SyncSource;

import androidx.compose.ui.text.TextStyle;

import app.model.MainUiState;

import app.onboarding.ListRowsKt;

import app.tasks.SwitchLambda;

import app.ui.library.TextStateSetter;

import app.flow3.UiComponentsKt;

import app.sources.ComposerHelpers;
import androidx.compose.runtime.CompositionLocalMap;

import com.renvono.app.R;

import graphics.NodeUpdates;

import androidx.compose.ui.graphics.vector.ImageVector;

import java.util.List;
import java.util.Locale;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;
import kotlin.ranges.RangesKt;

import app.layout.Arrangement;
import app.layout.ColumnKt;
import app.layout.ColumnMeasurePolicy;
import app.layout.LayoutKt;
import app.layout.RowKt;
import app.layout.RowMeasurePolicy;
import app.layout.WeightModifier;

import node.NodeAction;
import app.node.NodeFactory;
import node.NodeOps;
import node.NodeSetter;

import androidx.compose.ui.text.font.FontWeight;

import ui.Alignments;
import app.ui.ComposedModifier;
import androidx.compose.ui.Modifier;
import app.ui.ModifierCompanion;
import androidx.compose.ui.Alignment.Vertical;

import util.Checks;

/**
 * First-commit mode 0 of app.ui.content.SettingsScreenLambda, out of the build (the built class throws for it): the
 * library options sheet (sort, view mode, covers per row, cover framing, Apply) over app.tasks.SwitchLambda kind 15
 * (left out), FilterItems.sliderSection/switchRow, UiComponentsKt.DisplayModeSelector(BackupSettings, ...), the
 * app.data.query Typography/TypographyKt, SettingsScreenSingletons and util.Checks, which no file declares; no file in
 * the tree builds mode 0.
 */
final class SettingsScreenLambdaLeftOut {
    /**
     * Every argument except viewModel and state arrives as Object and is cast below. A wrong type
     * throws ClassCastException at its cast, and a null p3 throws NullPointerException when it is
     * unboxed.
     */
    public Object invoke(Object options, MainUiState viewModel, MainViewModel state, Object title, Object onSort, Object onApply, Object p2, Object p3) {
        ModifierCompanion modifierCompanion = ModifierCompanion.INSTANCE;
        Vertical centerVertically = Alignments.centerVertically;
        // This sentinel marks a remembered slot that has never been written; values from
        // rememberedValue are compared to it by identity.
        Object empty = ComposerEmpty.EMPTY;
        // The switch value is a constant, so case 0 always runs.
        switch (0) {
            case 0: {
                Function0 optionsAction = (Function0) options;
                String titleText = (String) title;
                Function1 sortAction = (Function1) onSort;
                Function0 applyAction = (Function0) onApply;
                Composer composer = (Composer) p2;
                int changed = (Integer) p3;
                // This Function3 tests mask 0x11 against 16, while the two-argument lambdas in
                // this package test mask 3 against 2.
                if (composer.shouldExecute(changed & 1, (changed & 0x11) != 16)) {
                    // The header's callback is optionsAction, the same one the Apply button below
                    // receives.
                    UiComponentsKt.SheetHeader(StringResources.stringResource(R.string.browse_library_options, composer), optionsAction, composer, 0);
                    String sortLabel = StringResources.stringResource(R.string.browse_sort, composer);
                    CompositionLocal typographyKey = TypographyKt.LocalTypography;
                    // sectionTitle is read from LocalTypography again for each later title rather
                    // than reused from headerStyle.
                    TextStyle headerStyle = ((Typography) composer.consume(typographyKey)).sectionTitle;
                    FontWeight weight = app.font.FontWeights.emphasized;
                    TextKt.Text(sortLabel, null, 0L, 0L, weight, 0L, null, 0L, 0, false, 0, 0, null, headerStyle, composer, 1572864, 0, 131006);
                    // The sort chips come from a SwitchLambda of kind 15 holding titleText and
                    // sortAction. It is built anew on each pass and passed through
                    // rememberUpdatedCallback before the slot draws it.
                    UiComponentsKt.LambdaSlot(ComposerHelpers.rememberUpdatedCallback(-1623191078, new SwitchLambda(15, titleText, sortAction), composer), composer, 6);
                    TextKt.Text(StringResources.stringResource(R.string.common_view, composer), null, 0L, 0L, weight, 0L, null, 0L, 0,
                            false, 0, 0, null, ((Typography) composer.consume(typographyKey)).sectionTitle, composer, 1572864, 0, 131006);
                    // The current view mode comes from the MainUiState parameter named viewModel;
                    // changes go out through the handler bound to state.
                    BackupSettings libraryViewMode = viewModel.libraryViewMode;
                    // The handler is rebuilt only when the state instance changes or the slot is
                    // still empty. Otherwise the same function object is reused across
                    // recompositions.
                    boolean stateChanged = composer.changedInstance(state);
                    // Remembered slots are read in call order, so these three remember blocks must
                    // keep their sequence.
                    Object viewModeSetter = composer.rememberedValue();
                    if (stateChanged || viewModeSetter == empty) {
                        // Kind 6 sets the view mode; kinds 7 and 8 below follow the same remember
                        // pattern for columns and framing, each in its own slot.
                        viewModeSetter = new SettingsActionHandler(6, state);
                        composer.updateRememberedValue(viewModeSetter);
                    }
                    // The selector gets the current mode and the remembered handler, with no
                    // modifier.
                    UiComponentsKt.DisplayModeSelector(libraryViewMode, (Function1) viewModeSetter, null, composer, 0);
                    TextKt.Text(StringResources.stringResource(R.string.settings_covers_per_row, composer), null, 0L, 0L, weight, 0L,
                            null, 0L, 0, false, 0, 0, null, ((Typography) composer.consume(typographyKey)).sectionTitle, composer, 1572864, 0, 131006);
                    // The current column count feeds sliderSection, and a change goes through the
                    // kind 7 handler.
                    int libraryCoverColumns = viewModel.libraryCoverColumns;
                    boolean stateChanged2 = composer.changedInstance(state);
                    Object columnsSetter = composer.rememberedValue();
                    if (stateChanged2 || columnsSetter == empty) {
                        columnsSetter = new SettingsActionHandler(7, state);
                        composer.updateRememberedValue(columnsSetter);
                    }
                    FilterItems.sliderSection(libraryCoverColumns, (Function1) columnsSetter, null, composer, 0);
                    TextKt.Text(StringResources.stringResource(R.string.settings_cover_framing, composer), null, 0L, 0L, weight, 0L,
                            null, 0L, 0, false, 0, 0, null, ((Typography) composer.consume(typographyKey)).sectionTitle, composer, 1572864, 0, 131006);
                    // Whether whole covers show feeds switchRow, and a toggle goes through the
                    // kind 8 handler.
                    boolean libraryShowWholeCovers = viewModel.libraryShowWholeCovers;
                    boolean stateChanged3 = composer.changedInstance(state);
                    Object framingSetter = composer.rememberedValue();
                    if (stateChanged3 || framingSetter == empty) {
                        framingSetter = new SettingsActionHandler(8, state);
                        composer.updateRememberedValue(framingSetter);
                    }
                    FilterItems.switchRow(libraryShowWholeCovers, (Function1) framingSetter, composer, 0);
                    // Row layout node holding the bottom buttons
                    RowMeasurePolicy rowPolicy = RowKt.rowMeasurePolicy(Arrangement.spacedBy(10), centerVertically, composer, 54);
                    // Long.hashCode folds the 64-bit compound key into an int by XOR-ing its high
                    // and low halves, so 0x100000002 gives 2 ^ 1 = 3.
                    int keyHash = Long.hashCode(composer.compoundKeyHash);
                    // The locals and the modifier are read before the node starts so that the
                    // setters below can write them into it.
                    CompositionLocalMap localMap = composer.currentCompositionLocalMap();
                    // Materialising the bare Modifier companion gives the row no extra modifiers.
                    Modifier rowModifier = ComposedModifier.materialize(composer, modifierCompanion);
                    NodeFactory factory = NodeOps.constructor;
                    // This opens the row node that composer.end(true) closes after the Apply
                    // button; both children emit between the two calls.
                    composer.startReusableNode();
                    // A new node is created only while inserting. On recomposition the existing
                    // node is reused.
                    if (composer.inserting) {
                        composer.createNode(factory);
                    } else {
                        composer.useNode();
                    }
                    // The setters run in a fixed order: measure policy, locals, key hash, attach
                    // and then modifier.
                    ComposerKt.setNodeValue(composer, rowPolicy, NodeOps.setMeasurePolicy);
                    ComposerKt.setNodeValue(composer, localMap, NodeOps.setLocals);
                    ComposerKt.setNodeValue(composer, keyHash, NodeOps.setKeyHash);
                    ComposerKt.runNodeAction(composer, NodeOps.attach);
                    ComposerKt.setNodeValue(composer, rowModifier, NodeOps.setModifier);
                    // The left chip calls applyAction, and its content is the shared
                    // SettingsScreenSingletons.buttonContent lambda.
                    ChipComponents.Chip(applyAction, null, false, null, null, null, SettingsScreenSingletons.buttonContent, composer, 805306368, 510);
                    // The weight is the constant 1.0, so this check never fails. A weight of zero
                    // or below would be rejected.
                    if (!(1.0F > 0.0)) {
                        Checks.illegalArgument("invalid weight; must be greater than zero");
                    }
                    // A weighted spacer takes the leftover row width, which pushes the following
                    // button to the row's end.
                    LayoutKt.spacer(composer, new WeightModifier(RangesKt.coerceAtMost(1.0F, Float.MAX_VALUE), true));
                    // The Apply text button calls optionsAction, not applyAction, and sits at the
                    // row's end after the spacer.
                    UiComponentsKt.TextButton(StringResources.stringResource(R.string.common_apply, composer), optionsAction, null, null, null,
                            false, false, null, null, composer, 0, 2044);
                    // This closes the row node opened by startReusableNode above.
                    composer.end(true);
                } else {
                    // Skipping keeps everything this group emitted last time, including the
                    // remembered setters.
                    composer.skipToGroupEnd();
                }
                // Returns Unit.INSTANCE as the Object result.
                return Unit.INSTANCE;
            }
        }
        return null;
    }
}
