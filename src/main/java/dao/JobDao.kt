/*
 * Declares suspend access to stored download jobs, a Flow of all jobs for observers, and the
 * RoomDatabase the implementation runs on. Some calls are defaults built on others, so an
 * implementation supplies each base query once: getJobEntities returns selectAll, and query
 * forwards to getJobEntityByMediaAndChapterUrl.
 */
package dao

import androidx.room.RoomDatabase
import app.anilist.DownloadState
import app.cache.queries.DownloadJobEntity
import kotlinx.coroutines.flow.Flow

/** download_jobs */
interface JobDao {
    suspend fun insert(job: DownloadJobEntity)
    suspend fun findJob(id: String): DownloadJobEntity?
    suspend fun updateState(id: String, state: DownloadState, updatedAtEpochMillis: Long)
    suspend fun selectAll(): List<DownloadJobEntity>
    /**
     * Not suspending: it returns a Flow that callers collect, rather than one list they await.
     */
    fun observeAll(): Flow<List<DownloadJobEntity>>
    suspend fun selectQueuedJobs(): List<DownloadJobEntity>
    suspend fun selectByMedia(mediaId: Int, sourceId: Long): List<DownloadJobEntity>
    suspend fun deleteJob(id: String)
    suspend fun deleteByMedia(mediaId: Int)
    suspend fun deleteAll()

    // The download queue's own calls: the scheduler, the worker, WorkSpecEnqueuer and the reader.
    val database: RoomDatabase
    suspend fun getJobEntities(): List<DownloadJobEntity> = selectAll()
    /**
     * Takes mediaId first; query takes chapterUrl first and swaps the two when forwarding.
     */
    suspend fun getJobEntityByMediaAndChapterUrl(mediaId: Int, chapterUrl: String): DownloadJobEntity?
    suspend fun query(chapterUrl: String, mediaId: Int): DownloadJobEntity? = getJobEntityByMediaAndChapterUrl(mediaId, chapterUrl)
    suspend fun selectByMediaId(mediaId: Int): List<DownloadJobEntity>
    suspend fun deleteByMediaAndSource(mediaId: Int, sourceId: Long)
    /** Page counts only: a pause or removal written meanwhile stays. */
    suspend fun updateProgress(id: String, pageCount: Int, completedPages: Int, updatedAtEpochMillis: Long)
    /** FAILED, one more retry; the page counts stay. */
    suspend fun markFailed(id: String, updatedAtEpochMillis: Long)
}
