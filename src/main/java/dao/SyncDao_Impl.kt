package dao

import androidx.room.RoomDatabase
import androidx.room.util.performSuspending
import app.cache.queries.SourceSearchResult

class SyncDao_Impl(private val __db: RoomDatabase) : SyncDao {
    override suspend fun insertAll(results: List<SourceSearchResult>) =
        performSuspending(__db, false, true) { sourceResultAdapter.insert(it, results) }

    override suspend fun getResults(mediaId: Int): List<SourceSearchResult> = performSuspending(__db, true, false) {
        it.list("SELECT * FROM source_search_results WHERE mediaId = ? ORDER BY score DESC", mediaId, read = readSourceResult)
    }

    override suspend fun deleteResults(mediaId: Int) = performSuspending(__db, false, true) {
        it.exec("DELETE FROM source_search_results WHERE mediaId = ?", mediaId)
        Unit
    }
}
