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
}
