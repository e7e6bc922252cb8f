package dao

import androidx.room.RoomDatabase
import androidx.room.util.performSuspending
import app.cache.queries.ReadingProgressEntity
import app.rank.MediaQuery

class ReaderDao_Impl(private val __db: RoomDatabase) : ReaderDao {
    override suspend fun upsert(progress: ReadingProgressEntity) =
        performSuspending(__db, false, true) { progressAdapter.insert(it, progress) }

    override suspend fun getAll(): List<ReadingProgressEntity> = performSuspending(__db, true, false) {
        it.list("SELECT * FROM reader_progress", read = readProgress)
    }

    @Suppress("UNCHECKED_CAST")
    override suspend fun getProgress(mediaId: Int): List<ReadingProgressEntity> =
        performSuspending(__db, true, false, MediaQuery(mediaId, 9)) as List<ReadingProgressEntity>

    override suspend fun getLatest(mediaId: Int): ReadingProgressEntity? =
        performSuspending(__db, true, false, MediaQuery(mediaId, 10)) as ReadingProgressEntity?

    @Suppress("UNCHECKED_CAST")
    override suspend fun getRecent(limit: Int): List<ReadingProgressEntity> =
        performSuspending(__db, true, false, MediaQuery(limit, 8)) as List<ReadingProgressEntity>

    override suspend fun deleteProgress(mediaId: Int) = performSuspending(__db, false, true) {
        it.exec("DELETE FROM reader_progress WHERE mediaId = ?", mediaId)
        Unit
    }
}
