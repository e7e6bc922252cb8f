/*
 * Loads the four browse landing sections (trending, popular, popular manhwa, top 100) into the
 * view model's state. Cached entries are read first and pushed to state so content appears at
 * once. If every section's cache is fresh, the method stops there. Otherwise it fetches, one after
 * another, only the sections that are stale or empty, and writes the combined result or an error
 * back to the same state flow.
 */
package app.library

import android.util.Log
import app.getAniListErrorMessage
import app.download.model.BrowseResult
import app.work4.ChapterUtils
import kotlinx.coroutines.flow.update

class BrowseLandingLoader(
    private val viewModel: MainViewModel
) {
    /**
     * Each section has its own cache key, derived from the current state, so the reads and
     * refreshes below stay paired per section.
     */
    suspend fun load() {
        val s = viewModel.getStateFlow().value
        val includeAdult = s.showNsfwContent
        val mal = viewModel.getAniListRepository()
        val trendingCacheKey = ChapterUtils.browseSectionKey(s, "browse:section:trending")
        val popularCacheKey = ChapterUtils.browseSectionKey(s, "browse:section:popular")
        val popularManhwaCacheKey = ChapterUtils.browseSectionKey(s, "browse:section:popular-manhwa")
        val top100CacheKey = ChapterUtils.browseSectionKey(s, "browse:section:top-100:v2")
        val cachedTrending = mal.loadEntries(trendingCacheKey)
        val cachedPopular = mal.loadEntries(popularCacheKey)
        val cachedPopularManhwa = mal.loadEntries(popularManhwaCacheKey)
        // Top 100 is cut to 12 entries here and again after a refresh, so cached and fetched lists
        // have the same length.
        val cachedTop100 = mal.loadEntries(top100CacheKey).take(12)
        val cachedSnapshot = BrowseResult(cachedTrending, cachedPopular, cachedPopularManhwa, cachedTop100)
        val hasSnapshot = ChapterUtils.hasAnyData(cachedSnapshot)
        // This checks what is already on screen, which can differ from the cache, for example
        // after an earlier load in the same session.
        val hasVisibleItems = s.browseTrending.isNotEmpty() || s.browsePopular.isNotEmpty() || s.browsePopularManhwa.isNotEmpty() || s.browseTopManga.isNotEmpty()
        val stateFlow = viewModel.getStateFlow()
        // A cached snapshot replaces the visible lists immediately. The spinner is shown only when
        // there is neither cache nor visible content, so existing items are never hidden behind
        // loading.
        if (hasSnapshot) {
            stateFlow.update {
                it.copy(
                    isLandingLoading = false,
                    browseTrending = cachedSnapshot.trending,
                    browsePopular = cachedSnapshot.popular,
                    browsePopularManhwa = cachedSnapshot.manhwa,
                    browseTopManga = cachedSnapshot.top100,
                    browseCacheHydrated = true
                )
            }
        } else if (!hasVisibleItems) {
            stateFlow.update { it.copy(isLandingLoading = true, errorMessage = null) }
        }
        // Trending stays fresh for 15 minutes, the other sections for a day
        val trendingFresh = mal.isCacheFresh(900_000L, trendingCacheKey)
        val popularFresh = mal.isCacheFresh(86_400_000L, popularCacheKey)
        val popularManhwaFresh = mal.isCacheFresh(86_400_000L, popularManhwaCacheKey)
        val top100Fresh = mal.isCacheFresh(86_400_000L, top100CacheKey)
        // Skipping the network needs all four sections to be fresh; one stale section sends the
        // whole method into the fetch block.
        val allCachesFresh = trendingFresh && popularFresh && popularManhwaFresh && top100Fresh
        if (allCachesFresh) {
            stateFlow.update { it.copy(isLandingLoading = false, browseCacheHydrated = true) }
            return
        }
        runCatching {
            // The query is read once, so all four sections are fetched with the same query.
            val searchQuery = viewModel.getContainer().getSearchStore().getSearchQuery()
            // Cached entries are reused only when they are both fresh and non-empty. For example,
            // trending cached 10 minutes ago is reused, while a popular cache that is fresh but
            // empty is still fetched.
            val trending = if (trendingFresh && cachedTrending.isNotEmpty()) cachedTrending else {
                // The lambda returns one page of the section for a given page number;
                // refreshEntries decides which pages it asks for.
                mal.refreshEntries(trendingCacheKey) { page ->
                    viewModel.getAniListApi().fetchBrowseSection(
                        searchQuery,
                        BROWSE_SECTION_TRENDING,
                        page,
                        includeAdult
                    )
                }
            }
            val popular = if (popularFresh && cachedPopular.isNotEmpty()) cachedPopular else {
                mal.refreshEntries(popularCacheKey) { page ->
                    viewModel.getAniListApi().fetchBrowseSection(
                        searchQuery,
                        BROWSE_SECTION_POPULAR,
                        page,
                        includeAdult
                    )
                }
            }
            val popularManhwa = if (popularManhwaFresh && cachedPopularManhwa.isNotEmpty()) cachedPopularManhwa else {
                mal.refreshEntries(popularManhwaCacheKey) { page ->
                    viewModel.getAniListApi().fetchBrowseSection(
                        searchQuery,
                        BROWSE_SECTION_POPULAR_MANHWA,
                        page,
                        includeAdult
                    )
                }
            }
            val top100 = if (top100Fresh && cachedTop100.isNotEmpty()) cachedTop100 else {
                mal.refreshEntries(top100CacheKey) { page ->
                    viewModel.getAniListApi().fetchBrowseSection(
                        searchQuery,
                        BROWSE_SECTION_TOP_MANGA,
                        page,
                        includeAdult
                    )
                }.take(12)
            }
            BrowseResult(trending, popular, popularManhwa, top100)
        }.onSuccess { result ->
            stateFlow.update {
                // All four lists are replaced in one update, so the UI never sees a mix of old and
                // new sections.
                it.copy(
                    isLandingLoading = false,
                    browseTrending = result.trending,
                    browsePopular = result.popular,
                    browsePopularManhwa = result.manhwa,
                    browseTopManga = result.top100,
                    browseCacheHydrated = true
                )
            }
        }.onFailure { error ->
            Log.e("RenvonoMain", "AniList browse landing failed", error)
            // A failure in any section discards the whole batch. The error is shown only when
            // nothing is displayed; otherwise the earlier message is kept.
            stateFlow.update {
                it.copy(
                    isLandingLoading = false,
                    errorMessage = if (hasSnapshot || hasVisibleItems) it.errorMessage else getAniListErrorMessage(error, viewModel.appContext, viewModel.getErrorFallback())
                )
            }
        }
    }
}
