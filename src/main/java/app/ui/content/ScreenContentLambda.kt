/*
 * A composable body for several screens, with kind choosing what is drawn from six untyped fields.
 * Three constructors fill those fields: one for the backup missing-sources list (kind 3), one
 * taking an explicit kind with arbitrary values, and one for kind 1 with a MainUiState, a
 * MainViewModel and four MutableStates. Kinds 0 and 2 and the default branch pass the fields
 * straight to another composable. Kinds 1 and 3 emit their own column nodes with cached click
 * handlers. Field names do not describe what each kind stores, so the casts in invoke define the
 * real layout.
 */
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package app.ui.content

import app.tasks.ActionHandler as ValueSetterLambda
import app.anilist.AnilistMedia
import app.compose.MediaDetailUi
import app.core.Composer
import app.core.ComposerEmpty
import app.core.ComposerKt
import androidx.compose.runtime.MutableState
import app.flow3.UiComponents as UiComponentsKt
import app.ui.content.FilterItems as ContentScreens
import app.font.FontWeights
import app.layout.ColumnLayout
import app.layout.PaddingModifiers
import app.layout.SizeModifiers
import app.layout.Spacing
import app.installer.StateActionInvoker as StateActionLambda
import app.library.MainViewModel
import app.library.StringResources
import app.data.query.ContentColors as ColorPalette
import app.data.query.LocalContentColor as LocalColors
import app.data.query.LocalAppColors as LocalTypeStyles
import app.data.query.TextKt as Texts
import app.data.query.AppColors as TypeStyles
import app.model.BackupMissingSource
import app.model.MainUiState
import app.ui.Alignment
import app.ui.ModifierCompanion as ModifierBuilders
import app.ui.ModifierMaterializer
import app.node.ComposeNodeSetters as NodeSetters
import app.onboarding.ActionInvoker as MissingSourceAction
import app.onboarding.SettingsScreens
import app.extensions.ExtensionIndexEntry as SourceInfo
import app.keys.KeyHashes as NodeUpdater
import com.renvono.app.R
import kotlin.jvm.functions.Function2

class ScreenContentLambda : Function2<Composer, Int, Unit> {
    /**
     * What each field holds depends on kind. For example, onAction holds the describe function in
     * kind 3 and a MutableState in kind 1.
     */
    val kind: Int
    val model: Any?
    val viewModel: Any?
    val title: Any?
    val onAction: Any?
    val onDismiss: Any?
    val onSelect: Any?

    constructor(
        items: List<BackupMissingSource>,
        map: Map<String, SourceInfo>,
        onSelectFn: (SourceInfo) -> String?,
        packageName: String?,
        onActionFn: (BackupMissingSource) -> Unit,
        onDismissFn: (BackupMissingSource) -> Unit,
    ) {
        // The names cross over here. title takes packageName, onAction takes onSelectFn, onDismiss
        // takes onActionFn, and onSelect takes onDismissFn; kind 3 reads them back in exactly
        // these slots.
        kind = 3
        model = items
        viewModel = map
        onAction = onSelectFn
        title = packageName
        onDismiss = onActionFn
        onSelect = onDismissFn
    }

    constructor(
        model: Any?,
        viewModel: Any?,
        title: Any?,
        onAction: Function1<*, *>,
        onDismiss: Function<*>,
        onSelect: Function<*>,
        flags: Int,
        kind: Int,
    ) {
        // Values are stored as given and kind comes from the caller, so the argument order must
        // match the casts of the chosen kind.
        this.kind = kind
        this.model = model
        this.viewModel = viewModel
        this.title = title
        this.onAction = onAction
        this.onDismiss = onDismiss
        this.onSelect = onSelect
    }

    constructor(
        state: MainUiState,
        mainViewModel: MainViewModel,
        firstState: MutableState<*>,
        secondState: MutableState<*>,
        thirdState: MutableState<*>,
        fourthState: MutableState<*>,
    ) {
        // Kind 1 keeps the four states in title, onAction, onDismiss and onSelect, in that order.
        kind = 1
        model = state
        viewModel = mainViewModel
        title = firstState
        onAction = secondState
        onDismiss = thirdState
        onSelect = fourthState
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(currentComposer: Composer, changedFlags: Int) {
        val composer = currentComposer
        val bits = changedFlags
        val start = Alignment.start
        val root = ModifierBuilders.empty
        val empty = ComposerEmpty.marker
        when (kind) {
            0 -> {
                // Kind 0 passes state, view model, selection and three callbacks to contentScreen
                // and emits no node of its own.
                val state = model as MainUiState
                val mainViewModel = viewModel as MainViewModel
                val selection = title as String?
                val onSelectionChange = onAction as (Any?) -> Unit
                val onConfirm = onDismiss as () -> Unit
                val onCancel = onSelect as () -> Unit
                ContentScreens.contentScreen(
                    state,
                    mainViewModel,
                    selection,
                    onSelectionChange,
                    onConfirm,
                    onCancel,
                    composer,
                    ComposerKt.updateChangedFlags(224265),
                )
                return
            }

            1 -> {
                val state = model as MainUiState
                val mainViewModel = viewModel as MainViewModel
                val firstState = title as MutableState<*>
                val secondState = onAction as MutableState<*>
                val thirdState = onDismiss as MutableState<*>
                val fourthState = onSelect as MutableState<*>
                // Bit 0x1 is the first argument. The second is false only when the low two bits
                // are 0x2, which is the only case in which the column can be skipped.
                if (composer.shouldExecute(bits and 0x1, (bits and 0x3) != 0x2)) {
                    // Emit the column node and apply its layout state.
                    val columnPolicy = ColumnLayout.measurePolicy(Spacing.spacedBy(14), start, composer, 6)
                    val keyHash = composer.compoundKeyHash.hashCode()
                    val localMap = composer.currentLocalMap()
                    // The column uses the bare root modifier, so unlike kind 3 it has no padding
                    // or width fill; its children are spaced 14 apart.
                    val materialized = ModifierMaterializer.materialize(composer, root)
                    val factory = NodeSetters.factory
                    composer.startNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    ComposerKt.updateNode(composer, columnPolicy, NodeSetters.setMeasurePolicy)
                    ComposerKt.updateNode(composer, localMap, NodeSetters.setLocalMap)
                    ComposerKt.updateNode(composer, keyHash, NodeSetters.setKeyHash)
                    ComposerKt.updateKeyHash(composer, NodeSetters.applyKeyHash)
                    ComposerKt.updateNode(composer, materialized, NodeSetters.setModifier)
                    // The four handlers are checked only against the empty marker. Each is built
                    // once, from the state objects present on first composition, and reused on
                    // every later pass.
                    var onFirst = composer.rememberedValue()
                    if (onFirst === empty) {
                        onFirst = StateActionLambda(firstState, 11)
                        composer.updateRememberedValue(onFirst)
                    }
                    var onSecond = composer.rememberedValue()
                    if (onSecond === empty) {
                        onSecond = StateActionLambda(secondState, 5)
                        composer.updateRememberedValue(onSecond)
                    }
                    var onThird = composer.rememberedValue()
                    if (onThird === empty) {
                        // The third handler is a ValueSetterLambda taking one argument, so it is
                        // cast to (Any?) -> Unit below, while the other three take none.
                        onThird = ValueSetterLambda(thirdState, 5)
                        composer.updateRememberedValue(onThird)
                    }
                    var onFourth = composer.rememberedValue()
                    if (onFourth === empty) {
                        onFourth = StateActionLambda(fourthState, 6)
                        composer.updateRememberedValue(onFourth)
                    }
                    ContentScreens.contentBody(
                        state,
                        mainViewModel,
                        onFirst as (() -> Unit),
                        onSecond as (() -> Unit),
                        onThird as ((Any?) -> Unit),
                        onFourth as (() -> Unit),
                        composer,
                        224640,
                    )
                    val message = state.message
                    // Distinct replace-group keys separate the no-message and message cases. The
                    // empty group keeps the slot structure balanced when there is nothing to show.
                    if (message == null) {
                        composer.startReplaceGroup(-772609904)
                        composer.endGroup(false)
                    } else {
                        composer.startReplaceGroup(-772609903)
                        UiComponentsKt.messageBanner(message, null, composer, 0)
                        composer.endGroup(false)
                    }
                    // Closes the column node opened by startNode.
                    composer.endGroup(true)
                } else {
                    composer.skipToGroupEnd()
                }
                return
            }

            2 -> {
                val state = model as MainUiState
                val mainViewModel = viewModel as MainViewModel
                // Kind 2 reads the media from title and forwards it, with state, view model and
                // three callbacks, to mediaDetail.
                val media = title as AnilistMedia
                val onBack = onAction as (Any?) -> Unit
                val onOpenSource = onDismiss as (Any?) -> Unit
                val onOpenUrl = onSelect as (Any?) -> Unit
                MediaDetailUi.mediaDetail(
                    state,
                    mainViewModel,
                    media,
                    onBack,
                    onOpenSource,
                    onOpenUrl,
                    composer,
                    ComposerKt.updateChangedFlags(1),
                )
                return
            }

            3 -> {
                val missingSources = model as List<BackupMissingSource>
                val sourceMap = viewModel as Map<*, *>
                val describe = onAction as (SourceInfo) -> String?
                val selectedId = title as String?
                val onPrimary = onDismiss as Function1<*, *>
                val onSecondary = onSelect as Function1<*, *>
                if (composer.shouldExecute(bits and 0x1, (bits and 0x3) != 0x2)) {
                    // The outer column fills the width, has 16 of padding and spaces its children
                    // 12 apart: first the header column, then one row per missing source.
                    val section = PaddingModifiers.padding(SizeModifiers.fillWidth(root, 1.0f), 16)
                    val columnPolicy = ColumnLayout.measurePolicy(Spacing.spacedBy(12), start, composer, 6)
                    val keyHash = composer.compoundKeyHash.hashCode()
                    val localMap = composer.currentLocalMap()
                    val materialized = ModifierMaterializer.materialize(composer, section)
                    val factory = NodeSetters.factory
                    composer.startNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    // The setters are held in locals so the header node below applies the same
                    // ones as the outer node.
                    val setMeasurePolicy = NodeSetters.setMeasurePolicy
                    ComposerKt.updateNode(composer, columnPolicy, setMeasurePolicy)
                    val setLocalMap = NodeSetters.setLocalMap
                    ComposerKt.updateNode(composer, localMap, setLocalMap)
                    val setKeyHash = NodeSetters.setKeyHash
                    ComposerKt.updateNode(composer, keyHash, setKeyHash)
                    val applyKeyHash = NodeSetters.applyKeyHash
                    ComposerKt.updateKeyHash(composer, applyKeyHash)
                    val setModifier = NodeSetters.setModifier
                    ComposerKt.updateNode(composer, materialized, setModifier)
                    // Header column with the title and description.
                    val headerPolicy = ColumnLayout.measurePolicy(Spacing.spacedBy(4), start, composer, 6)
                    // The header is a nested node with the root modifier and children spaced 4
                    // apart.
                    val headerKeyHash = composer.compoundKeyHash.hashCode()
                    val headerLocalMap = composer.currentLocalMap()
                    val headerMaterialized = ModifierMaterializer.materialize(composer, root)
                    composer.startNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    ComposerKt.updateNode(composer, headerPolicy, setMeasurePolicy)
                    ComposerKt.updateNode(composer, headerLocalMap, setLocalMap)
                    // The header sets its key hash through NodeUpdater with the same setters, in
                    // place of the separate updateNode and updateKeyHash calls used for the outer
                    // node.
                    NodeUpdater.setCompositeKeyHash(headerKeyHash, composer, setKeyHash, composer, applyKeyHash)
                    ComposerKt.updateNode(composer, headerMaterialized, setModifier)
                    val heading = StringResources.stringResource(R.string.backup_missing_sources, composer)
                    val typeStylesKey = LocalTypeStyles.key
                    val titleStyle = (composer.consume(typeStylesKey) as TypeStyles).titleStyle
                    Texts.text(
                        heading, null, 0L, 0L, FontWeights.emphasized, 0L, null, 0L, 0, false, 0, 0, null,
                        titleStyle, composer, 1572864, 0, 131006,
                    )
                    val description = StringResources.stringResource(R.string.backup_missing_sources_desc, composer)
                    val captionStyle = (composer.consume(typeStylesKey) as TypeStyles).captionStyle
                    Texts.text(
                        description, null, (composer.consume(LocalColors.key) as ColorPalette).mutedText, 0L, null,
                        0L, null, 0L, 0, false, 0, 0, null, captionStyle, composer, 0, 0, 131066,
                    )
                    // Closes the header node. The heading and description belong to it, and the
                    // rows after this go into the outer column.
                    composer.endGroup(true)
                    composer.startReplaceGroup(-1901138570)
                    // With an empty missing list, the replace group is opened and closed without
                    // any rows.
                    for (missing in missingSources) {
                        // A package absent from sourceMap gives null info and so a null label,
                        // because describe runs only for found entries. describe may itself return
                        // null for a found entry.
                        val info = sourceMap[missing.packageName] as SourceInfo?
                        val label = if (info != null) describe(info) else null
                        // A row is marked current by string equality between the selected id and
                        // its package name.
                        val isCurrent = selectedId == missing.packageName
                        // Each handler is rebuilt when its callback differs by equality or this
                        // missing entry is a different instance. MissingSourceAction gets 0 as its
                        // last argument for the primary handler and 1 for the secondary.
                        val primaryChanged = composer.changed(onPrimary) or composer.changedInstance(missing)
                        var onPrimaryClick = composer.rememberedValue()
                        if (primaryChanged || onPrimaryClick === empty) {
                            onPrimaryClick = MissingSourceAction(onPrimary, missing, 0)
                            composer.updateRememberedValue(onPrimaryClick)
                        }
                        val secondaryChanged = composer.changed(onSecondary) or composer.changedInstance(missing)
                        var onSecondaryClick = composer.rememberedValue()
                        if (secondaryChanged || onSecondaryClick === empty) {
                            onSecondaryClick = MissingSourceAction(onSecondary, missing, 1)
                            composer.updateRememberedValue(onSecondaryClick)
                        }
                        SettingsScreens.missingSourceRow(
                            missing,
                            info,
                            label,
                            isCurrent,
                            onPrimaryClick as (() -> Unit),
                            onSecondaryClick as (() -> Unit),
                            composer,
                            8,
                        )
                    }
                    // Closes the replace group around the loop, then the outer column node,
                    // mirroring the order in which they were opened.
                    composer.endGroup(false)
                    composer.endGroup(true)
                } else {
                    composer.skipToGroupEnd()
                }
                return
            }

            else -> {
                // The default branch, taken for any kind other than 0 to 3, forwards two lists,
                // the selected-languages string and three callbacks to languageSection.
                val sources = model as List<String>
                val availableLanguages = viewModel as List<String>
                val selectedLangs = title as String?
                val onToggleAll = onAction as (Any?) -> Unit
                val onChange = onDismiss as (Any?) -> Unit
                val onPickAll = onSelect as (Any?) -> Unit
                SettingsScreens.languageSection(
                    sources,
                    availableLanguages,
                    selectedLangs,
                    onToggleAll,
                    onChange,
                    onPickAll,
                    composer,
                    ComposerKt.updateChangedFlags(1),
                )
                return
            }
        }
    }
}
