/*
 * A no-argument click handler for a tag chip, dispatched by kind; only kind 9 exists and any other
 * kind throws. The state is captured at construction, so membership is judged against that
 * snapshot of browseTags.
 */
package app.actions

import app.anilist.AnilistMediaTag
import app.library.MainViewModel
import app.model.MainUiState

/**
 * A chip's toggle on the view model, as the decompiled sheets build it; kind picks it. 9: the browse tag sheet's tag
 * chip (LanguageListLambda kind 0) adds the tag to the browse filter or takes it out, by whether state has it.
 */
class SelectionToggleLambda(
    private val viewModel: MainViewModel, private val tag: AnilistMediaTag, private val state: MainUiState, private val kind: Int,
) : () -> Unit {
    override fun invoke() = when (kind) {
        9 -> viewModel.toggleExcludedTag(tag.name, tag.name !in state.browseTags)
        else -> throw IllegalStateException("no caller in the tree: SelectionToggleLambda kind $kind")
    }
}
