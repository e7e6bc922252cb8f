/*
 * Declares suspend access to reading progress. It can upsert a row; read all rows, a media's rows,
 * a media's latest row, the most recent rows up to a limit, or one chapter's row; and delete one
 * chapter or a whole media.
 */
package dao

import app.cache.queries.ReadingProgressEntity

/** reader_progress: one row per media and chapter */
interface ReaderDao {
    suspend fun upsert(progress: ReadingProgressEntity)
    suspend fun getAll(): List<ReadingProgressEntity>
    suspend fun getProgress(mediaId: Int): List<ReadingProgressEntity>
    suspend fun getLatest(mediaId: Int): ReadingProgressEntity?
    suspend fun getRecent(limit: Int): List<ReadingProgressEntity>
    suspend fun getEntry(mediaId: Int, chapterUrl: String): ReadingProgressEntity?
    suspend fun delete(mediaId: Int, chapterUrl: String)
    suspend fun deleteProgress(mediaId: Int)
}
