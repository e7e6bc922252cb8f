/*
 * Fetches one page of AniList recommendations for a media id and merges it into the view model's
 * UI state. The loading flag is raised before the request. Each outcome then applies only while
 * that media is still the selected one, so a late response never lands on another media's screen.
 */
package app.library

import android.util.Log
import app.AppHelpers
import com.renvono.app.R
import kotlinx.coroutines.flow.update

/**
 * Loads one more page of AniList recommendations for the selected media.
 */
class RecommendationLoader(
    private val viewModel: MainViewModel,
    private val mediaId: Int,
    private val page: Int
) {
    suspend fun load() {
        // Set unconditionally before the request, which also clears any earlier status message.
        viewModel.uiState.update { it.copy(recommendationsLoading = true, status = null) }
        runCatching {
            viewModel.pageSource.loadRecommendationPage(
                mediaId = mediaId,
                page = page,
                locale = viewModel.container.preferences.countryCode(),
                prefLang = viewModel.uiState.value.anilistTitleLanguage
            )
        }
            .onSuccess { result ->
                viewModel.uiState.update { state ->
                    if (state.selectedMedia?.id != mediaId) return@update state
                    // distinctBy keeps the first occurrence, so entries already shown stay in
                    // place; e.g. shown ids [1,2] plus page ids [2,3] give [1,2,3].
                    state.copy(
                        recommendationsLoading = false,
                        selectedRecommendations = (state.selectedRecommendations + result.recommendations).distinctBy { it.media.id },
                        selectedRecommendationsPage = result.currentPage,
                        selectedRecommendationsHasMore = result.hasNextPage
                    )
                }
            }
            .onFailure { error ->
                Log.w("RenvonoMain", "AniList recommendations failed for $mediaId page $page", error)
                viewModel.uiState.update { state ->
                    if (state.selectedMedia?.id != mediaId) return@update state
                    // Existing recommendations and the page number are left unchanged; only the
                    // flag and the status message change.
                    state.copy(
                        recommendationsLoading = false,
                        status = AppHelpers.getAniListErrorMessage(error, viewModel.getDisplayContext(), viewModel.getLocalizedString(R.string.msg_recommendations_failed))
                    )
                }
            }
    }
}
