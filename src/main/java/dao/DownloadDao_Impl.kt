/*
 * Implements DownloadDao on a RoomDatabase. Some calls run inline SQL in performSuspending
 * lambdas. getAll, getPagesForMedia, deleteByMedia and deleteAll instead hand performSuspending a
 * prebuilt action and cast the result back. Reads run read-only without a transaction, and writes
 * run inside one.
 */
package dao

import androidx.room.RoomDatabase
import androidx.room.util.performSuspending
import app.cache.queries.CacheQueryAction
import app.cache.queries.DownloadJobStore
import app.cache.queries.DownloadPageEntity
import app.rank.MediaQuery

class DownloadDao_Impl(private val __db: RoomDatabase) : DownloadDao {
    /**
     * Built once per DAO on the same database; insertAll uses its upsert support.
     */
    private val store = DownloadJobStore(__db)

    override suspend fun insertAll(pages: List<DownloadPageEntity>) =
        performSuspending(__db, false, true) { store.support.upsert(it, pages) }

    @Suppress("UNCHECKED_CAST")
    override suspend fun getAll(): List<DownloadPageEntity> =
        performSuspending(__db, true, false, CacheQueryAction(3)) as List<DownloadPageEntity>

    override suspend fun getPages(jobId: String): List<DownloadPageEntity> = performSuspending(__db, true, false) {
        // Returns one job's pages in reading order, lowest pageIndex first.
        it.list("SELECT * FROM download_pages WHERE jobId = ? ORDER BY pageIndex ASC", jobId, read = readPage)
    }

    @Suppress("UNCHECKED_CAST")
    override suspend fun getPagesForMedia(mediaId: Int): List<DownloadPageEntity> =
        performSuspending(__db, true, false, MediaQuery(mediaId, 4)) as List<DownloadPageEntity>

    override suspend fun deletePages(jobId: String) = performSuspending(__db, false, true) {
        it.exec("DELETE FROM download_pages WHERE jobId = ?", jobId)
        Unit
    }

    override suspend fun deleteByMedia(mediaId: Int) {
        performSuspending(__db, false, true, MediaQuery(mediaId, 3))
    }

    override suspend fun deleteAll() {
        performSuspending(__db, false, true, CacheQueryAction(2))
    }

    override suspend fun query(mediaId: Int, chapterUrl: String): List<DownloadPageEntity> = performSuspending(__db, true, false) {
        // Returns the pages of one chapter of one media, lowest pageIndex first.
        it.list("SELECT * FROM download_pages WHERE mediaId = ? AND chapterUrl = ? ORDER BY pageIndex ASC", mediaId, chapterUrl, read = readPage)
    }

    override suspend fun getPagesForSource(mediaId: Int, sourceId: Long): List<DownloadPageEntity> = performSuspending(__db, true, false) {
        // There is no ORDER BY here, so page order is whatever SQLite returns.
        it.list("SELECT * FROM download_pages WHERE mediaId = ? AND sourceId = ?", mediaId, sourceId, read = readPage)
    }

    override suspend fun deleteByMediaAndSource(mediaId: Int, sourceId: Long) = performSuspending(__db, false, true) {
        // Removes that source's pages for the media across all chapters and jobs, and leaves other
        // sources' pages.
        it.exec("DELETE FROM download_pages WHERE mediaId = ? AND sourceId = ?", mediaId, sourceId)
        Unit
    }
}
