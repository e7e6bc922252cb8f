/*
 * Draws two bottom-sheet bodies as a three-argument composable taking a BoxScope, a Composer and
 * changed flags: kind 0 draws the genres sheet and any other kind draws the browse-options sheet.
 * Both begin with a SheetHeader wired to onDismiss and end with a row holding a chip button, a
 * weighted spacer and an Apply TextButton. Option values come from the MainUiState, and every
 * callback acts on the MainViewModel. Each callback is cached in the composer through
 * rememberedValue and rebuilt only when a captured instance changes or nothing is stored yet.
 * Apply uses ConfirmAction, which runs onDismiss and then refreshMedia(navigator, 3).
 */
package app.ui.content;

import app.library.MainViewModel;
import app.library.StringResources;
import app.library.BackupSettings;
import app.model.MainUiState;
import app.flow.SettingsActionHandler;
import app.flow3.UiComponentsKt;
import app.ui.manga.ViewModelAction;

import app.data.query.TextKt;
import app.data.query.AppColors;
import app.data.query.LocalAppColors;
import app.data.query.ChipComponents;

import app.layout.BoxScope;
import app.layout.BoxDefaults;
import app.layout.BoxFactory;
import app.layout.Alignment2;
import app.layout.Arrangement;
import app.layout.WeightModifier;
import app.layout.BoxState;

import app.checks.ArgumentChecks;

import androidx.compose.ui.text.TextStyle;

import androidx.compose.runtime.CompositionLocal;
import app.core.ComposerKt;
import app.core.Composer;
import app.core.ComposerEmpty;
import app.core.ComposerEmpty;

import com.renvono.app.R;

import app.font.FontWeights;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;
import kotlin.ranges.RangesKt;
import kotlin.reflect.KFunction;

import app.layout.Density;

import androidx.compose.runtime.CompositionLocalMap;
import app.sources.ComposerHelpers;

import app.node.ComposeNode;
import app.node.ComposeNodeSetters;
import app.node.ComposerSetter;
import app.node.ComposerGroup;

import hashing.HashCombiner;
import app.draw.RowLayout;

import androidx.compose.ui.Modifier;
import app.ui.ModifierCompanion;
import app.ui.Alignment;
import app.ui.ModifierMaterializer;
import androidx.compose.ui.Alignment.Vertical;

public final class SettingsOptionsContent implements Function3 {
    /**
     * 0 selects the genres sheet; every other value, not only 1, selects the browse-options sheet.
     */
    public final int kind;
    public final Function0 onDismiss;
    /**
     * Source of the current settings: the browse sheet reads view mode, cover columns and the
     * whole-cover flag from it, and both sheets hand it to OptionChipsContent.
     */
    public final MainUiState viewModel;
    /**
     * Receives every change. It is passed to OptionChipsContent, SettingsActionHandler,
     * FilterActions, ViewModelAction and ConfirmAction, and compared with changedInstance to
     * decide when those are rebuilt.
     */
    public final MainViewModel navigator;

    public SettingsOptionsContent(Function0 function0, MainUiState mainUiState, MainViewModel mainViewModel, int kind) {
        this.kind = kind;
        this.onDismiss = function0;
        this.viewModel = mainUiState;
        this.navigator = mainViewModel;
    }

    @Override // kotlin.jvm.functions.Function3
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        int kind = this.kind;
        ModifierCompanion modifier = ModifierCompanion.empty;
        Vertical rowAlignment = Alignment.rowAlignment;
        // Bits to OR into changed when the scope differs from the last composition; 2 is used
        // instead when it is the same.
        int changedFlag = 4;
        // Sentinel that a remembered slot holds before anything is stored there; comparing against
        // it makes each callback get built on the first composition.
        Object empty = ComposerEmpty.EMPTY;
        MainViewModel navigator = this.navigator;
        MainUiState viewModel = this.viewModel;
        Function0 onDismiss = this.onDismiss;
        switch (kind) {
            case 0: {
                // Genres sheet: header, scrollable chip box, then a row with a secondary button and "Apply"
                BoxScope scope = (BoxScope) obj;
                Composer composer = (Composer) obj2;
                int changed = (Integer) obj3;
                // Bits 1 and 2 being clear means the caller left the scope's state unknown, so it
                // is compared here. For example, changed 0 with an unchanged scope becomes 2, and
                // 2 & 0x13 is 2, not 18, so the sheet draws.
                if ((changed & 6) == 0) {
                    changed |= !composer.changed(scope) ? 2 : changedFlag;
                }
                // shouldExecute receives false as its second argument only when changed & 0x13 is
                // exactly 18, for example 16 from the caller plus 2 from the scope check.
                if (composer.shouldExecute(changed & 1, (changed & 0x13) != 18)) {
                    UiComponentsKt.SheetHeader(StringResources.stringResource(R.string.common_genres, composer), onDismiss, composer, 0);
                    // The chip area takes the scope's content modifier and scrolls vertically,
                    // using a scroll state remembered in the composer.
                    Modifier scrollModifier = RowLayout.verticalScroll(BoxScope.contentModifier(scope), RowLayout.rememberScrollState(composer), true);
                    Density boxPolicy = Alignment2.policyFor(Alignment.boxAlignment, false);
                    int boxHash = Long.hashCode(composer.compoundKeyHash);
                    CompositionLocalMap boxLocals = composer.currentLocals();
                    Modifier boxModifier = ModifierMaterializer.materialize(composer, scrollModifier);
                    ComposeNode factory = ComposeNodeSetters.factory;
                    // After the node is created or reused, the shared setters write the box's
                    // policy, locals, hash and modifier in the same order as ScopeContent's padded
                    // box.
                    composer.startNode();
                    if (composer.inserting) {
                        composer.createNode(factory);
                    } else {
                        composer.useNode();
                    }
                    ComposerSetter setPolicy = ComposeNodeSetters.setPolicy;
                    ComposerKt.setNodeValue(composer, boxPolicy, setPolicy);
                    ComposerSetter setLocals = ComposeNodeSetters.setLocals;
                    ComposerKt.setNodeValue(composer, boxLocals, setLocals);
                    ComposerSetter setHash = ComposeNodeSetters.setHash;
                    ComposerKt.setNodeValue(composer, Integer.valueOf(boxHash), setHash);
                    ComposerGroup hashUpdate = ComposeNodeSetters.hashUpdate;
                    ComposerKt.applyNodeUpdate(composer, hashUpdate);
                    ComposerSetter setModifier = ComposeNodeSetters.setModifier;
                    ComposerKt.setNodeValue(composer, boxModifier, setModifier);
                    // Genre chips come from OptionChipsContent kind 1, wrapped by
                    // rememberUpdatedCallback under a fixed key. They are emitted before endNode,
                    // so they land inside the scrolling box.
                    UiComponentsKt.LambdaSlot(ComposerHelpers.rememberUpdatedCallback(665856110, new OptionChipsContent(viewModel, navigator, 1), composer), composer, 6);
                    // Closing the box here makes the button row below its sibling rather than part
                    // of the scrolled content.
                    composer.endNode(true);
                    // Row children are spaced 10 apart and aligned by Alignment.rowAlignment; the
                    // factory from the box is reused for this node.
                    BoxState rowPolicy = BoxFactory.rowPolicy(Arrangement.spacedBy(10), rowAlignment, composer, 54);
                    int rowHash = Long.hashCode(composer.compoundKeyHash);
                    CompositionLocalMap rowLocals = composer.currentLocals();
                    Modifier rowModifier = ModifierMaterializer.materialize(composer, modifier);
                    composer.startNode();
                    if (composer.inserting) {
                        composer.createNode(factory);
                    } else {
                        composer.useNode();
                    }
                    ComposerKt.setNodeValue(composer, rowPolicy, setPolicy);
                    ComposerKt.setNodeValue(composer, rowLocals, setLocals);
                    // The hash and hash update are written through HashCombiner, using the same
                    // setter and group that the box used directly.
                    HashCombiner.setHash(rowHash, composer, setHash, composer, hashUpdate);
                    ComposerKt.setNodeValue(composer, rowModifier, setModifier);
                    // The single | evaluates both changedInstance checks on every pass; the
                    // remembered FilterActions is replaced when either captured instance changes.
                    boolean stateChanged = composer.changedInstance(viewModel) | composer.changedInstance(navigator);
                    Object secondaryAction = composer.rememberedValue();
                    if (stateChanged || secondaryAction == empty) {
                        secondaryAction = new FilterActions(viewModel, navigator, 1);
                        composer.updateRememberedValue(secondaryAction);
                    }
                    // screenContent3 supplies the chip's content, and clicks go to the remembered
                    // FilterActions kind 1.
                    ChipComponents.ChipButton((Function0) secondaryAction, null, false, null, null, null, ComposableLambdas.screenContent3, composer, 805306368, 510);
                    // The spacer's weight is the constant 1.0, which passes this check and is left
                    // unchanged by coerceAtMost.
                    if (!(1.0f > 0.0)) {
                        ArgumentChecks.fail("invalid weight; must be greater than zero");
                    }
                    BoxDefaults.Spacer(composer, new WeightModifier(RangesKt.coerceAtMost(1.0f, Float.MAX_VALUE), true));
                    String applyLabel = StringResources.stringResource(R.string.common_apply, composer);
                    // onDismiss is compared with changed and the navigator with changedInstance,
                    // so a new dismiss lambda or a new view model rebuilds the ConfirmAction.
                    boolean applyChanged = composer.changed(onDismiss) | composer.changedInstance(navigator);
                    Object applyAction = composer.rememberedValue();
                    if (applyChanged || applyAction == empty) {
                        applyAction = new ConfirmAction(onDismiss, navigator, 2);
                        composer.updateRememberedValue(applyAction);
                    }
                    // Apply runs ConfirmAction kind 2, which calls onDismiss and then
                    // refreshMedia(navigator, 3).
                    UiComponentsKt.TextButton(applyLabel, (Function0) applyAction, null, null, null, false, false, null, null, composer, 0, 2044);
                    composer.endNode(true);
                } else {
                    // Skipping keeps the previous output of this group and rebuilds no callback.
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            default: {
                // Browse options sheet: sort, view mode, covers per row, cover framing, then the button row
                BoxScope scope = (BoxScope) obj;
                Composer composer = (Composer) obj2;
                int changed = (Integer) obj3;
                // Unlike kind 0, the scope is not compared here. The mask is 0x11, so changed 16
                // yields false and permits skipping, while 17 yields true.
                if (composer.shouldExecute(changed & 1, (changed & 0x11) != 16)) {
                    UiComponentsKt.SheetHeader(StringResources.stringResource(R.string.browse_browse_options, composer), onDismiss, composer, 0);
                    String sortLabel = StringResources.stringResource(R.string.browse_sort, composer);
                    CompositionLocal colorsKey = LocalAppColors.key;
                    // Each section label consumes LocalAppColors and uses its labelStyle with the
                    // shared label weight; the lookup is repeated for each label.
                    TextStyle sortStyle = ((AppColors) composer.consume(colorsKey)).labelStyle;
                    androidx.compose.ui.text.font.FontWeight weight = FontWeights.labelWeight;
                    TextKt.Text(sortLabel, null, 0L, 0L, weight, 0L, null, 0L, 0, false, 0, 0, null, sortStyle, composer, 1572864, 0, 131006);
                    // Sort choices come from OptionChipsContent kind 0 under its own fixed key.
                    UiComponentsKt.LambdaSlot(ComposerHelpers.rememberUpdatedCallback(-1882827361, new OptionChipsContent(viewModel, navigator, 0), composer), composer, 6);
                    TextKt.Text(StringResources.stringResource(R.string.common_view, composer), null, 0L, 0L, weight, 0L, null, 0L, 0,
                            false, 0, 0, null, ((AppColors) composer.consume(colorsKey)).labelStyle, composer, 1572864, 0, 131006);
                    // Each selector below shows a value from the UI state and reports changes
                    // through a SettingsActionHandler remembered per navigator: kind 2 for view
                    // mode, 3 for covers per row and 4 for cover framing.
                    BackupSettings viewMode = viewModel.browseViewMode;
                    boolean viewModeChanged = composer.changedInstance(navigator);
                    Object onViewModeChange = composer.rememberedValue();
                    if (viewModeChanged || onViewModeChange == empty) {
                        onViewModeChange = new SettingsActionHandler(2, navigator);
                        composer.updateRememberedValue(onViewModeChange);
                    }
                    // The remembered object is cast to KFunction and then to Function1, so the
                    // handler must implement both or the cast throws ClassCastException.
                    UiComponentsKt.ViewModeSelector(viewMode, (Function1) (KFunction) onViewModeChange, null, composer, 0);
                    TextKt.Text(StringResources.stringResource(R.string.settings_covers_per_row, composer), null, 0L, 0L, weight, 0L,
                            null, 0L, 0, false, 0, 0, null, ((AppColors) composer.consume(colorsKey)).labelStyle, composer, 1572864, 0, 131006);
                    int coversPerRow = viewModel.browseCoverColumns;
                    boolean coversChanged = composer.changedInstance(navigator);
                    Object onCoversPerRowChange = composer.rememberedValue();
                    if (coversChanged || onCoversPerRowChange == empty) {
                        onCoversPerRowChange = new SettingsActionHandler(3, navigator);
                        composer.updateRememberedValue(onCoversPerRowChange);
                    }
                    ButtonUtils.CoversPerRowSelector(coversPerRow, (Function1) (KFunction) onCoversPerRowChange, null, composer, 0);
                    TextKt.Text(StringResources.stringResource(R.string.settings_cover_framing, composer), null, 0L, 0L, weight, 0L,
                            null, 0L, 0, false, 0, 0, null, ((AppColors) composer.consume(colorsKey)).labelStyle, composer, 1572864, 0, 131006);
                    boolean coverFraming = viewModel.browseShowWholeCovers;
                    boolean framingChanged = composer.changedInstance(navigator);
                    Object onCoverFramingChange = composer.rememberedValue();
                    if (framingChanged || onCoverFramingChange == empty) {
                        onCoverFramingChange = new SettingsActionHandler(4, navigator);
                        composer.updateRememberedValue(onCoverFramingChange);
                    }
                    ButtonUtils.CoverFramingSwitch(coverFraming, (Function1) (KFunction) onCoverFramingChange, composer, 0);
                    // The button row matches the genres sheet's, with spacing 10 and row
                    // alignment, but here the node's hash is set directly.
                    BoxState rowPolicy = BoxFactory.rowPolicy(Arrangement.spacedBy(10), rowAlignment, composer, 54);
                    int rowHash = Long.hashCode(composer.compoundKeyHash);
                    CompositionLocalMap rowLocals = composer.currentLocals();
                    Modifier rowModifier = ModifierMaterializer.materialize(composer, modifier);
                    ComposeNode factory = ComposeNodeSetters.factory;
                    composer.startNode();
                    if (composer.inserting) {
                        composer.createNode(factory);
                    } else {
                        composer.useNode();
                    }
                    ComposerKt.setNodeValue(composer, rowPolicy, ComposeNodeSetters.setPolicy);
                    ComposerKt.setNodeValue(composer, rowLocals, ComposeNodeSetters.setLocals);
                    ComposerKt.setNodeValue(composer, Integer.valueOf(rowHash), ComposeNodeSetters.setHash);
                    ComposerKt.applyNodeUpdate(composer, ComposeNodeSetters.hashUpdate);
                    ComposerKt.setNodeValue(composer, rowModifier, ComposeNodeSetters.setModifier);
                    boolean navigatorChanged = composer.changedInstance(navigator);
                    Object secondaryAction = composer.rememberedValue();
                    if (navigatorChanged || secondaryAction == empty) {
                        // The secondary chip runs ViewModelAction kind 3 on the navigator and is
                        // rebuilt only when the navigator instance changes.
                        secondaryAction = new ViewModelAction(3, navigator);
                        composer.updateRememberedValue(secondaryAction);
                    }
                    // screenContent6 supplies this chip's content.
                    ChipComponents.ChipButton((Function0) secondaryAction, null, false, null, null, null, ComposableLambdas.screenContent6, composer, 805306368, 510);
                    if (!(1.0f > 0.0)) {
                        ArgumentChecks.fail("invalid weight; must be greater than zero");
                    }
                    BoxDefaults.Spacer(composer, new WeightModifier(RangesKt.coerceAtMost(1.0f, Float.MAX_VALUE), true));
                    String applyLabel = StringResources.stringResource(R.string.common_apply, composer);
                    boolean applyChanged = composer.changed(onDismiss) | composer.changedInstance(navigator);
                    Object applyAction = composer.rememberedValue();
                    if (applyChanged || applyAction == empty) {
                        // ConfirmAction kind 0 behaves the same as kind 2: it runs onDismiss, then
                        // refreshMedia(navigator, 3).
                        applyAction = new ConfirmAction(onDismiss, navigator, 0);
                        composer.updateRememberedValue(applyAction);
                    }
                    UiComponentsKt.TextButton(applyLabel, (Function0) applyAction, null, null, null, false, false, null, null, composer, 0, 2044);
                    composer.endNode(true);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
        }
    }
}
