/*
 * Implements SearchDao on Room's performSuspending: writes go through a PageStore inside a
 * transaction, and reads use a read-only connection. getResults and deleteEntries pass an
 * AnilistSearchQueries of the query and a fixed number.
 */
package dao

import androidx.room.RoomDatabase
import androidx.room.util.performSuspending
import app.cache.queries.AnilistMedia
import app.cache.queries.AnilistSearchQueries
import app.cache.queries.AnilistSearchResult
import app.cache.queries.PageStore

class SearchDao_Impl(private val __db: RoomDatabase) : SearchDao {
    private val store = PageStore(__db)

    override suspend fun insertResults(results: List<AnilistSearchResult>) =
        performSuspending(__db, false, true) { store.support.upsert(it, results) }

    @Suppress("UNCHECKED_CAST")
    override suspend fun getResults(query: String): List<AnilistSearchResult> =
        performSuspending(__db, true, false, AnilistSearchQueries(query, 0)) as List<AnilistSearchResult>

    /**
     * Joins each cached result to its media row in orderIndex order, so the media come back in the
     * ranking stored with them; the inner join drops any result that has no matching media row.
     */
    override suspend fun getMedia(query: String): List<AnilistMedia> = performSuspending(__db, true, false) {
        it.list(
            "\n        SELECT media.* FROM anilist_search_results AS result\n        INNER JOIN anilist_media AS media ON media.id = result.mediaId\n        WHERE result.query = ?\n        ORDER BY result.orderIndex ASC\n        ",
            query, read = readMedia,
        )
    }

    override suspend fun deleteEntries(query: String) {
        performSuspending(__db, false, true, AnilistSearchQueries(query, 1))
    }
}
