package app.library

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

/**
 * A view-model action bound to its receiver, as the decompiled screens build it; kind picks it. 1 refreshes the AniList
 * tag catalogue (the browse tag sheet, which names it ViewModelAction), 2, 3 and 4 open the
 * browse tab's Top 100 manga, Trending now and All-time popular sections as a search (openBrowseSection; ViewModelAction
 * kind 5 opens Popular manhwa so), 5 selects every title of the recommendations import preview and 9 none; 17 turns
 * "keep next 10 downloaded" on or off (the chapters' download dialog).
 */
class ViewModelCallback(private val viewModel: MainViewModel, private val kind: Int) : () -> Unit {
    /** The kind first, as the details page's chapters section builds it. */
    constructor(kind: Int, viewModel: MainViewModel) : this(viewModel, kind)

    override fun invoke() {
        when (kind) {
            1 -> viewModel.viewModelScope.launch { BrowseCacheLambda(0, viewModel).invoke() }
            2 -> viewModel.openBrowseSection("SCORE_DESC")
            3 -> viewModel.openBrowseSection("TRENDING_DESC")
            4 -> viewModel.openBrowseSection("POPULARITY_DESC")
            5 -> viewModel.selectRecommendationImport(viewModel.uiState.value.recommendationImportPreview?.items.orEmpty().map { it.media.id }.toSet())
            9 -> viewModel.selectRecommendationImport(emptySet())
            17 -> viewModel.setKeepNextTenDownloads(!viewModel.uiState.value.keepNextTenDownloads)
            else -> throw IllegalStateException("no caller in the tree: ViewModelCallback kind $kind")
        }
    }
}
