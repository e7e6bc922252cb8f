// First-commit kinds 0-7, 9 and the default of app.ui.content.SettingsSectionLambda that can't compile, kept out of the
// build (listed in left-out.txt), inside the member they belong to: the source type and filter chips (ArgumentAction,
// ButtonUtils.sourceTypeOptions/filterOptions, YSourceEditorStateLambda, SourceEditorState, tasks.DispatchLambda), the
// library, source, reader and main settings (LibraryComposablesKt.librarySettings, SourceScreenKt.sourceSettings,
// ReaderComposables.readerSettings, SettingsScreens.settingsScreen, MainUiKt.mainSettings), which no file declares. The
// built class throws for them.
package app.ui.content

import app.actions.ArgumentAction
import app.anilist.AnilistTitleLanguage
import app.anilist.RatingFormat
import app.anilist.ReaderMode
import app.compose.SortOptionLambda
import app.compose.SourceScreenKt
import app.core.ComposeUpdater
import app.core.Composer
import app.core.ComposerMarkers
import app.data.query.AppColors
import app.data.query.ContentColors
import app.data.query.ContentColors as ContentColorsValues
import app.data.query.TextKt
import app.data.query.LocalAppColors as TypographyLocals
import app.flow3.UiComponents as UiComponentsKt
import app.font.ColorSpec
import app.layout.ArrangementHelper
import app.layout.ColumnLayout
import app.layout.Paddings
import app.library.AppLanguage
import app.library.LibraryMode
import app.library.ReaderViewModel
import app.library.StringResources
import app.ui.content.ToolbarContent
import app.model.MainUiState
import app.node.NodeSetters
import app.nodes.NodeUpdates
import app.onboarding.ContentRenderer
import app.onboarding.IndexedCallback
import app.onboarding.SettingsScreens
import app.reader2.ReaderComposables
import app.reader2.SelectOptionAction
import app.shell.MainUiKt
import app.sources.ComposerHelpers
import app.tasks.DispatchLambda
import app.theme.styleables.Alignment2
import app.theme.styleables.Modifier
import app.ui.ModifierMaterializer
import app.ui.library.LibraryComposablesKt

/**
 * One settings section whose layout is chosen by kind, which is fixed for the instance. model and
 * navigator are what every branch reads, captures in chip callbacks or forwards to a settings
 * composable.
 */
class SettingsSectionLambda(val model: MainUiState, val navigator: ReaderViewModel, val kind: Int) {
    /**
     * Only kinds 0 and 1 read changed, through their skip guard; every other branch ignores it and
     * passes its own fixed flags. Output is recorded through composer, and nothing is returned.
     */
    fun invoke(composer: Composer, changed: Int) {
        val alignment = Alignment2.start
        val modifier = Modifier.none
        // This is the sentinel that rememberedValue yields for a slot not yet written. Each chip
        // compares against it by identity (===) to tell its first composition from a later one, so
        // it builds a callback even when nothing reports a change.
        val empty = ComposerMarkers.empty
        when (kind) {
            0 -> {
                // Runs the body unless the low two bits of `changed` equal 2; with 2 the section
                // is skipped and its previous output is kept. All chip sections use this same
                // guard.
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    // There is one chip per entry of sourceTypeOptions, in list order. A chip is
                    // selected when category.value equals model.selectedSourceType by equality.
                    ButtonUtils.sourceTypeOptions.forEach { category ->
                        val selected = model.selectedSourceType == category.value
                        // The callback captures both the category and the navigator, so a change
                        // to either must rebuild it. Otherwise a stale navigator or category would
                        // be dispatched.
                        val invalid = composer.changed(category) or composer.changedInstance(navigator)
                        // Each `rememberedValue` call reads the next slot in order. The read, the
                        // check and the `updateRememberedValue` must therefore stay paired for
                        // each chip. Chips are matched by position in the list, not by key.
                        var onClick = composer.rememberedValue()
                        // `invalid` is computed before this test so that the `changed` calls
                        // always run, even when the slot is still empty.
                        if (invalid || onClick === empty) {
                            // The callback is built only here. A recomposition with the same
                            // category and navigator therefore reuses the stored instance, and
                            // SelectableChip receives the identical onClick object.
                            onClick = ArgumentAction(18, category, navigator)
                            // This writes into the slot just read, so the next composition's
                            // rememberedValue for this chip position returns this instance.
                            composer.updateRememberedValue(onClick)
                        }
                        // The onClick cast requires the stored object to be a function of no
                        // arguments, or it throws ClassCastException. The label is a composable
                        // lambda under a fixed key that wraps YSourceEditorStateLambda for this
                        // category, and the trailing integers are fixed literals rather than
                        // values derived from changed.
                        UiComponentsKt.SelectableChip(
                            selected,
                            onClick as () -> Unit,
                            null,
                            false,
                            ComposerHelpers.composableLambda(138975508, YSourceEditorStateLambda(category, 1), composer),
                            composer,
                            24576,
                            44,
                        )
                    }
                } else {
                    // When the body is skipped, the composer still has to move past this group's
                    // recorded chips, so that slots read after it stay aligned with what was
                    // stored.
                    composer.skipToGroupEnd()
                }
            }

            // These are multi-select filter chips. Each chip tests membership in
            // model.selectedFilters, so any number of them, including none, can show as selected
            // at once.
            1 -> {
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    // The lambda parameter kind shadows the class field kind. Inside this loop
                    // kind is the filter option, not the section number.
                    ButtonUtils.filterOptions.forEach { kind ->
                        val selected = model.selectedFilters.contains(kind)
                        // The callback captures the model as well, so a new model instance also
                        // rebuilds it.
                        val invalid = composer.changedInstance(navigator) or composer.changed(kind) or
                            composer.changedInstance(model)
                        var onClick = composer.rememberedValue()
                        if (invalid || onClick === empty) {
                            // DispatchLambda receives navigator, the filter option, the model and
                            // the literal 8. Which filter a tap affects comes from the captured
                            // option, not from the chip's position.
                            onClick = DispatchLambda(navigator, kind, model, 8)
                            composer.updateRememberedValue(onClick)
                        }
                        // The label wraps SourceEditorState for this filter option under a fixed
                        // key, and is passed with the same fixed flag literals as the source type
                        // chips.
                        UiComponentsKt.SelectableChip(
                            selected,
                            onClick as () -> Unit,
                            null,
                            false,
                            ComposerHelpers.composableLambda(263657457, SourceEditorState(kind, 0), composer),
                            composer,
                            24576,
                            44,
                        )
                    }
                } else {
                    // This mirrors kind 0's skip path and keeps the filter chips' slots aligned
                    // when the body does not run.
                    composer.skipToGroupEnd()
                }
            }

            // Kinds 2 and 3 render the same library settings, and kinds 5, 6 and 7 render the same
            // reader settings. These branches pass fixed flag values rather than this call's
            // `changed`.
            2, 3 -> LibraryComposablesKt.librarySettings(
                model,
                navigator,
                composer,
                ComposeUpdater.updateChangedFlags(1),
            )
            // Unlike the neighbouring branches, this one forwards 9 instead of 1 to
            // `updateChangedFlags`.
            4 -> SourceScreenKt.sourceSettings(model, navigator, composer, ComposeUpdater.updateChangedFlags(9))
            // Three kinds share one call, so a change to readerSettings' arguments affects all of
            // kinds 5, 6 and 7 alike.
            5, 6, 7 -> ReaderComposables.readerSettings(
                model,
                navigator,
                composer,
                ComposeUpdater.updateChangedFlags(1),
            )
            // Kind 9 is matched on its own. Kind 8 has no branch, so it falls to else together
            // with any other value, negatives included. For example, kind 8 or kind -1 renders
            // mainSettings.
            9 -> SettingsScreens.settingsScreen(model, navigator, composer, ComposeUpdater.updateChangedFlags(1))
            else -> MainUiKt.mainSettings(model, navigator, composer, ComposeUpdater.updateChangedFlags(1))
        }
    }
}
