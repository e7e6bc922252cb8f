/*
 * Implements SyncDao on Room's performSuspending. insertAll runs sourceResultAdapter straight on
 * the connection, one INSERT OR REPLACE per result inside one transaction. The read and the delete
 * pass a MediaQuery of the media id and a fixed number.
 */
package dao

import androidx.room.RoomDatabase
import androidx.room.util.performSuspending
import app.cache.queries.SourceSearchResult
import app.rank.MediaQuery

class SyncDao_Impl(private val __db: RoomDatabase) : SyncDao {
    override suspend fun insertAll(results: List<SourceSearchResult>) =
        performSuspending(__db, false, true) { sourceResultAdapter.insert(it, results) }

    @Suppress("UNCHECKED_CAST")
    override suspend fun getResults(mediaId: Int): List<SourceSearchResult> =
        performSuspending(__db, true, false, MediaQuery(mediaId, 16)) as List<SourceSearchResult>

    override suspend fun deleteResults(mediaId: Int) {
        performSuspending(__db, false, true, MediaQuery(mediaId, 15))
    }
}
