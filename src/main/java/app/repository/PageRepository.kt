/*
 * Fetches manga listing pages from AniList and caches them locally under a string key. queryPage
 * picks one of three remote calls from the UI state, then drops adult entries when NSFW is off and
 * applies the chosen title language. fetchWithFallback serves cached rows when every row is within
 * maxAgeMs. Otherwise it calls the loader and saves the result through storeEntries, and if the
 * loader fails it falls back to stale rows. storeEntries writes the media records first, then
 * replaces the key's ordered result rows, which loadEntries reads back.
 */
package app.repository

import app.anilist.AnilistMedia
import app.anilist.AnilistMediaPage
import app.anilist.CachePolicy
import app.cache.queries.AnilistSearchResult
import app.cache.queries.ConverterUtils
import app.download.model.DataConverter
import app.library.AppContainer
import app.library.FocusState
import app.model.MainUiState
import app.work4.ChapterUtils

internal class PageRepository(
    private val store: AppContainer,
    cachePolicy: CachePolicy,
    private val settingsProvider: FocusState
) {
    suspend fun queryPage(state: MainUiState, page: Int): AnilistMediaPage {
        val query = state.searchQuery.trim()
        val staffName = state.browseStaffName?.trim().orEmpty()
        val locale = store.localeSource.currentLanguage()
        // A non-blank staff name takes precedence, so search text, genre and other filters, and
        // sort are ignored; only the language filters apply.
        val data = if (staffName.isNotBlank()) {
            store.anilist.getStaffManga(
                staffName = staffName,
                languageFilters = ChapterUtils.languageTags(state),
                page = page,
                perPage = 50,
                locale = locale
            )
        } else {
            // Any active filter, or any sort other than SEARCH_MATCH, selects the browse call;
            // plain text with the default sort uses the query-only call. The browse call receives
            // a blank query as null.
            val searchOnly = ChapterUtils.hasActiveFilters(state) || state.browseSort != "SEARCH_MATCH"
            // Forward the "show NSFW" setting to the request.
            if (searchOnly) {
                store.anilist.browseMangaPage(
                    query = query.ifBlank { null },
                    genres = state.browseGenres,
                    tags = state.browseTags,
                    format = state.browseFormat,
                    status = state.browsePublishingStatus,
                    season = state.browseSeason,
                    seasonYear = state.browseYear,
                    languageFilters = ChapterUtils.languageTags(state),
                    page = page,
                    perPage = 50,
                    locale = locale,
                    includeAdult = state.showNsfwContent,
                    sort = state.browseSort,
                    countryOfOrigin = state.browseCountry
                )
            } else {
                store.anilist.searchMangaByQuery(
                    query = query,
                    page = page,
                    perPage = 50,
                    locale = locale,
                    includeAdult = state.showNsfwContent
                )
            }
        }
        // Drop adult items client-side when NSFW content is off.
        val safeMedia = if (state.showNsfwContent) {
            data.media
        } else {
            data.media.filterNot { it.isAdult }
        }
        val page2 = data.copy(media = safeMedia)
        val preferenceLanguage = state.anilistTitleLanguage
        return page2.copy(media = page2.media.map { DataConverter.withTitleLanguage(it, preferenceLanguage) })
    }

    suspend fun storeEntries(
        cacheKey: String,
        media: List<AnilistMedia>,
        fetchedAt: Long
    ) {
        store.storage.jobRepository().insertAll(media.map { ConverterUtils.toMediaEntity(it, fetchedAt) })
        // Old rows for the key are deleted before inserting, so the key holds only this fetch;
        // orderIndex keeps list order, so for example the third item gets index 2.
        store.storage.pageStore().deleteEntries(cacheKey)
        store.storage.pageStore().insertResults(
            media.mapIndexed { index, item ->
                AnilistSearchResult(
                    query = cacheKey,
                    mediaId = item.id,
                    orderIndex = index,
                    fetchedAtEpochMillis = fetchedAt
                )
            }
        )
    }

    suspend fun fetchWithFallback(
        cacheKey: String,
        maxAgeMs: Long,
        remoteLoader: suspend () -> AnilistMediaPage
    ): AnilistMediaPage {
        val now = System.currentTimeMillis()
        val cached = store.storage.pageStore().readResults(cacheKey)
        // Fresh only if rows exist and every row is at most maxAgeMs old. With maxAgeMs 60000, a
        // row fetched 60000 ms ago still counts, but one fetched 60001 ms ago makes the whole set
        // stale.
        val fresh = cached.isNotEmpty() && cached.all { now - it.fetchedAtEpochMillis <= maxAgeMs }
        if (fresh) {
            return ChapterUtils.toPage(loadEntries(cacheKey))
        }
        // If the loader throws, any cached rows are returned even though stale; with no cached
        // rows the loader's exception is rethrown.
        val remote = runCatching { remoteLoader() }.getOrElse { throwable ->
            if (cached.isNotEmpty()) {
                return ChapterUtils.toPage(loadEntries(cacheKey))
            }
            throw throwable
        }
        // A new timestamp is taken after the fetch, so the stored time is when saving happens
        // rather than when the request started.
        storeEntries(cacheKey, remote.media, System.currentTimeMillis())
        return remote
    }

    suspend fun loadEntries(cacheKey: String): List<AnilistMedia> {
        // Each stored entry is converted using the value returned by settingsProvider at read
        // time.
        return store.storage.pageStore().readEntries(cacheKey).map { ConverterUtils.toMedia(it, settingsProvider()) }
    }

    suspend fun isCacheFresh(maxAgeMs: Long, cacheKey: String): Boolean {
        val now = System.currentTimeMillis()
        val cached = store.storage.pageStore().readResults(cacheKey)
        // Same freshness rule as fetchWithFallback, checked without loading entries or calling the
        // network.
        return cached.isNotEmpty() && cached.all { now - it.fetchedAtEpochMillis <= maxAgeMs }
    }

    suspend fun refreshEntries(
        cacheKey: String,
        remoteLoader: suspend (Int) -> List<AnilistMedia>
    ): List<AnilistMedia> {
        val fetchedAt = System.currentTimeMillis()
        // Only page 1 is requested. Here the timestamp is taken before the call, unlike in
        // fetchWithFallback.
        val remote = remoteLoader(1).map { DataConverter.withTitleLanguage(it, settingsProvider()) }
        storeEntries(cacheKey, remote, fetchedAt)
        return remote
    }
}
