package dao

import app.cache.queries.AnilistMedia
import app.cache.queries.AnilistSearchResult

/** anilist_search_results: cached AniList searches by query text */
interface SearchDao {
    suspend fun insertResults(results: List<AnilistSearchResult>)
    suspend fun getResults(query: String): List<AnilistSearchResult>
    suspend fun getMedia(query: String): List<AnilistMedia>
    suspend fun deleteEntries(query: String)
}
