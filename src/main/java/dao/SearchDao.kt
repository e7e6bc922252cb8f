/*
 * Declares suspend access to search results cached by query text: insert, read of the rows or of
 * their media, and delete. The two default methods only forward, so implementations supply just
 * the four abstract ones.
 */
package dao

import app.cache.queries.AnilistMedia
import app.cache.queries.AnilistSearchResult

/** anilist_search_results: cached AniList searches by query text */
interface SearchDao {
    suspend fun insertResults(results: List<AnilistSearchResult>)
    suspend fun getResults(query: String): List<AnilistSearchResult>
    suspend fun getMedia(query: String): List<AnilistMedia>
    suspend fun deleteEntries(query: String)

    /** getResults and getMedia under the names the AniList page repository uses. */
    suspend fun readResults(query: String): List<AnilistSearchResult> = getResults(query)
    suspend fun readEntries(query: String): List<AnilistMedia> = getMedia(query)
}
