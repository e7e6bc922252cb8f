package app.library

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

/**
 * A view-model action bound to its receiver, as the decompiled screens build it; kind picks it. 1 refreshes the AniList
 * tag catalogue (the browse tag sheet, which names it ViewModelAction), 2, 3 and 4 open the
 * browse tab's Top 100 manga, Trending now and All-time popular sections as a search (openBrowseSection; ViewModelAction
 * kind 5 opens Popular manhwa so), 5 selects every title of the recommendations import preview and 9 none.
 */
class ViewModelCallback(private val viewModel: MainViewModel, private val kind: Int) : () -> Unit {
    override fun invoke() {
        when (kind) {
            1 -> viewModel.viewModelScope.launch { BrowseCacheLambda(0, viewModel).invoke() }
            2 -> viewModel.openBrowseSection("SCORE_DESC")
            3 -> viewModel.openBrowseSection("TRENDING_DESC")
            4 -> viewModel.openBrowseSection("POPULARITY_DESC")
            5 -> viewModel.selectRecommendationImport(viewModel.uiState.value.recommendationImportPreview?.items.orEmpty().map { it.media.id }.toSet())
            9 -> viewModel.selectRecommendationImport(emptySet())
            else -> throw IllegalStateException("no caller in the tree: ViewModelCallback kind $kind")
        }
    }
}
