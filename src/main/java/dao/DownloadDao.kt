/*
 * Suspend access to stored download pages. Pages are read by job, media, media and chapter URL, or
 * media and source, and deleted by job, media, media and source, or all at once. insertPage is a
 * default that passes a one-element list to insertAll, so implementations need not provide it.
 */
package dao

import app.cache.queries.DownloadPageEntity

/** download_pages: the stored pages of download jobs */
interface DownloadDao {
    suspend fun insertAll(pages: List<DownloadPageEntity>)
    suspend fun getAll(): List<DownloadPageEntity>
    suspend fun getPages(jobId: String): List<DownloadPageEntity>
    suspend fun getPagesForMedia(mediaId: Int): List<DownloadPageEntity>
    suspend fun deletePages(jobId: String)
    suspend fun deleteByMedia(mediaId: Int)
    suspend fun deleteAll()

    // The download queue's own calls: the worker, the scheduler's deletions and the reader.
    suspend fun insertPage(page: DownloadPageEntity) = insertAll(listOf(page))
    suspend fun query(mediaId: Int, chapterUrl: String): List<DownloadPageEntity>
    suspend fun getPagesForSource(mediaId: Int, sourceId: Long): List<DownloadPageEntity>
    suspend fun deleteByMediaAndSource(mediaId: Int, sourceId: Long)
}
