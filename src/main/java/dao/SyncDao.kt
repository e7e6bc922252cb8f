/*
 * Declares suspend insert, read and delete of source search results, all keyed by media id.
 */
package dao

import app.cache.queries.SourceSearchResult

/** source_search_results: source matches found for a media */
interface SyncDao {
    suspend fun insertAll(results: List<SourceSearchResult>)
    suspend fun getResults(mediaId: Int): List<SourceSearchResult>
    suspend fun deleteResults(mediaId: Int)
}
