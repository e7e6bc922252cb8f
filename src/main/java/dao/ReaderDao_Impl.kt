/*
 * Implements ReaderDao on a RoomDatabase. upsert goes through a ReadingProgressWriter. The list
 * and latest reads go through performSuspending with prebuilt actions cast back to their types,
 * and chapter-level reads and deletes run as inline SQL. Reads run read-only outside a
 * transaction, and writes run inside one.
 */
package dao

import androidx.room.RoomDatabase
import androidx.room.util.performSuspending
import app.cache.queries.CacheQueryAction
import app.cache.queries.ReadingProgressEntity
import app.cache.queries.ReadingProgressWriter
import app.rank.MediaQuery

class ReaderDao_Impl(private val __db: RoomDatabase) : ReaderDao {
    private val writer = ReadingProgressWriter(__db)

    override suspend fun upsert(progress: ReadingProgressEntity) = writer.insert(progress)

    @Suppress("UNCHECKED_CAST")
    override suspend fun getAll(): List<ReadingProgressEntity> =
        performSuspending(__db, true, false, CacheQueryAction(7)) as List<ReadingProgressEntity>

    @Suppress("UNCHECKED_CAST")
    override suspend fun getProgress(mediaId: Int): List<ReadingProgressEntity> =
        performSuspending(__db, true, false, MediaQuery(mediaId, 9)) as List<ReadingProgressEntity>

    override suspend fun getLatest(mediaId: Int): ReadingProgressEntity? =
        performSuspending(__db, true, false, MediaQuery(mediaId, 10)) as ReadingProgressEntity?

    @Suppress("UNCHECKED_CAST")
    override suspend fun getRecent(limit: Int): List<ReadingProgressEntity> =
        performSuspending(__db, true, false, MediaQuery(limit, 8)) as List<ReadingProgressEntity>

    override suspend fun getEntry(mediaId: Int, chapterUrl: String): ReadingProgressEntity? = performSuspending(__db, true, false) {
        // Both mediaId and chapterUrl must match; the result is null when no row does.
        it.first("SELECT * FROM reader_progress WHERE mediaId = ? AND chapterUrl = ?", mediaId, chapterUrl, read = readProgress)
    }

    override suspend fun delete(mediaId: Int, chapterUrl: String) = performSuspending(__db, false, true) {
        // Removes one chapter's row only; deleteProgress below clears the whole media.
        it.exec("DELETE FROM reader_progress WHERE mediaId = ? AND chapterUrl = ?", mediaId, chapterUrl)
        // Ending with Unit makes the block, and so the override, return Unit whatever exec yields.
        Unit
    }

    override suspend fun deleteProgress(mediaId: Int) = performSuspending(__db, false, true) {
        // Clears progress for every chapter of the media in one statement.
        it.exec("DELETE FROM reader_progress WHERE mediaId = ?", mediaId)
        Unit
    }
}
