// First-commit kind 2 (the else branch) of app.ui.content.LanguageListLambda that can't compile, kept out of the build
// (listed in left-out.txt), inside the member it belongs to: the source language chips, whose toggle
// app.compose.LanguageToggleLambda no file declares; no file builds this kind. The built class keeps it reduced to a throw.
package app.ui.content

import app.compose.LanguageToggleLambda
import app.core.Composer
import app.core.ComposerEmpty
import app.flow3.ModeSwitchContent
import app.flow3.UiComponents as UiComponentsKt
import app.sources.ComposableLambdas
import app.library.MainViewModel
import app.model.MainUiState

class LanguageListLambda(
    val kind: Int,
    val viewModel: MainViewModel,
    val items: List<*>,
    val model: MainUiState,
) : Function2<Composer, Int, Unit> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(currentComposer: Composer, changedFlags: Int) {
        val composer = currentComposer
        val bits = changedFlags
        val empty = ComposerEmpty.marker
        when (kind) {
            else -> {
                if (composer.shouldExecute(bits and 0x1, (bits and 0x3) != 0x2)) {
                    for (langCode in items as List<String>) {
                        // The "all" chip counts as selected whatever selectedLanguages holds.
                        val isAll = langCode == "all"
                        val selected = model.sourceLanguages.contains(langCode) || isAll
                        // The click handler is keyed on isAll, the view model, the language code
                        // and the state.
                        val changedKey = composer.changedBoolean(isAll) or composer.changedInstance(viewModel) or
                            composer.changed(langCode) or composer.changedInstance(model)
                        var onClick = composer.rememberedValue()
                        if (changedKey || onClick === empty) {
                            onClick = LanguageToggleLambda(isAll, viewModel, langCode, model)
                            composer.updateRememberedValue(onClick)
                        }
                        UiComponentsKt.SelectableChip(
                            selected,
                            onClick as (() -> Unit),
                            null,
                            !isAll,
                            ComposableLambdas.remember(-1210185850, ModeSwitchContent(isAll, langCode, 2), composer),
                            composer,
                            24576,
                            36,
                        )
                    }
                } else {
                    composer.skipToGroupEnd()
                }
                return
            }
        }
    }
}
