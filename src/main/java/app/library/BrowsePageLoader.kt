package app.library

import android.util.Log
import app.AppHelpers
import app.model.MainUiState
import com.renvono.app.R
import kotlinx.coroutines.flow.update

/**
 * Loads one more page of AniList browse results for the current query.
 */
class BrowsePageLoader(
    private val model: MainViewModel,
    private val query: String,
    private val filterState: MainUiState,
    private val page: Int
) {
    /**
     * The fetch runs even when the guard below leaves the state unchanged; only the loading flag
     * depends on it.
     */
    suspend fun load() {
        // Only flag loading when this query is still shown and more pages can be fetched
        model.uiState.update {
            if (norm(it) == query && it.browseResultsHasMore && !it.browseResultsLoadingMore && !it.browseResultsLoading) {
                it.copy(browseResultsLoadingMore = true, status = null)
            } else {
                it
            }
        }
        runCatching { model.aniListRepo.queryPage(filterState, page) }
            .onSuccess { result ->
                if (norm(model.uiState.value) != query) return
                // Existing results come first and the new page is appended; distinctBy keeps the
                // first copy, so an id repeated across pages stays in its earlier slot.
                val items = (model.uiState.value.searchResults + result.media).distinctBy { it.id }
                model.aniListRepo.storeEntries(query, items, System.currentTimeMillis())
                model.uiState.update {
                    it.copy(
                        searchResults = items,
                        browseResultsPage = result.currentPage.coerceAtLeast(page),
                        browseResultsHasMore = result.hasNextPage && result.media.isNotEmpty(),
                        browseResultsLoadingMore = false
                    )
                }
            }
            .onFailure { error ->
                Log.e("RenvonoMain", "AniList browse page $page failed for $query", error)
                // The error is dropped once the query has changed, so another query's state is not
                // marked.
                if (norm(model.uiState.value) != query) return
                model.uiState.update {
                    it.copy(
                        browseResultsLoadingMore = false,
                        status = AppHelpers.getAniListErrorMessage(error, model.getDisplayContext(), model.getLocalizedString(R.string.msg_could_not_load_more_manga))
                    )
                }
            }
    }
}

/** The shown search's key: a loaded page is kept only while it is still the one the state shows. */
private fun norm(state: MainUiState): String = app.search.searchKey(state)
