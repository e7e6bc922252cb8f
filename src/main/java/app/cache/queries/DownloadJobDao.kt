/*
 * Implements JobDao over Room for download_jobs: reads run through performSuspending read-only,
 * writes in a transaction, and observeAll is a Flow that Room re-runs when the table changes. Rows
 * map through readJob and inserts through jobAdapter; several methods pass prepared statement
 * objects such as JobStateUpdater or CacheQueryAction instead of inline blocks.
 */
package app.cache.queries

import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.performSuspending
import app.anilist.DownloadState
import app.rank.MediaQuery
import converters.Converters
import dao.JobDao
import dao.exec
import dao.first
import dao.jobAdapter
import dao.list
import dao.readJob
import kotlinx.coroutines.flow.Flow

/**
 * The generated DAO of download_jobs (JobDao); updateState and selectByMedia run the statement
 * lambdas JobStateUpdater and SelectJobsByMediaQuery.
 */
class DownloadJobDao(private val __db: RoomDatabase) : JobDao {
    @JvmField
    val converters: Converters = Converters

    override suspend fun insert(job: DownloadJobEntity) =
        performSuspending(__db, false, true) { jobAdapter.insert(it, job) }

    /**
     * first yields the matching row, or null when no job has this id.
     */
    override suspend fun findJob(id: String): DownloadJobEntity? = performSuspending(__db, true, false) {
        it.first("SELECT * FROM download_jobs WHERE id = ?", id, read = readJob)
    }

    override suspend fun updateState(id: String, state: DownloadState, updatedAtEpochMillis: Long) {
        performSuspending(__db, false, true, JobStateUpdater(this, state, updatedAtEpochMillis, id))
    }

    /**
     * The cast checks only the List itself; element types are erased, so a wrong row type would
     * fail only where an element is used.
     */
    @Suppress("UNCHECKED_CAST")
    override suspend fun selectAll(): List<DownloadJobEntity> =
        performSuspending(__db, true, false, CacheQueryAction(1)) as List<DownloadJobEntity>

    /**
     * Each change to download_jobs re-runs the query, so collectors get the whole list again, most
     * recently updated first.
     */
    override fun observeAll(): Flow<List<DownloadJobEntity>> = createFlow(__db, false, arrayOf("download_jobs")) {
        it.list("SELECT * FROM download_jobs ORDER BY updatedAtEpochMillis DESC", read = readJob)
    }

    /**
     * The literals match stored enum names, as markFailed writes FAILED.name; running jobs come
     * back with queued ones, oldest created first.
     */
    override suspend fun selectQueuedJobs(): List<DownloadJobEntity> = performSuspending(__db, true, false) {
        it.list("SELECT * FROM download_jobs WHERE state IN ('QUEUED', 'RUNNING') ORDER BY createdAtEpochMillis ASC", read = readJob)
    }

    @Suppress("UNCHECKED_CAST")
    override suspend fun selectByMedia(mediaId: Int, sourceId: Long): List<DownloadJobEntity> =
        performSuspending(__db, true, false, SelectJobsByMediaQuery(mediaId, sourceId, this)) as List<DownloadJobEntity>

    override suspend fun deleteJob(id: String) = performSuspending(__db, false, true) {
        it.exec("DELETE FROM download_jobs WHERE id = ?", id)
        Unit
    }

    override suspend fun deleteByMedia(mediaId: Int) {
        performSuspending(__db, false, true, MediaQuery(mediaId, 2))
    }

    override suspend fun deleteAll() {
        performSuspending(__db, false, true, CacheQueryAction(0))
    }

    override val database: RoomDatabase get() = __db

    /**
     * With no ORDER BY, which row comes back is unspecified if several share mediaId and
     * chapterUrl.
     */
    override suspend fun getJobEntityByMediaAndChapterUrl(mediaId: Int, chapterUrl: String): DownloadJobEntity? =
        performSuspending(__db, true, false) {
            it.first("SELECT * FROM download_jobs WHERE mediaId = ? AND chapterUrl = ?", mediaId, chapterUrl, read = readJob)
        }

    override suspend fun selectByMediaId(mediaId: Int): List<DownloadJobEntity> = performSuspending(__db, true, false) {
        it.list("SELECT * FROM download_jobs WHERE mediaId = ?", mediaId, read = readJob)
    }

    /**
     * Unlike deleteByMedia, only rows for this sourceId go.
     */
    override suspend fun deleteByMediaAndSource(mediaId: Int, sourceId: Long) = performSuspending(__db, false, true) {
        it.exec("DELETE FROM download_jobs WHERE mediaId = ? AND sourceId = ?", mediaId, sourceId)
        Unit
    }

    /**
     * No bound is checked: with 20 pages and 12 done, pageCount becomes 20 and completedPages 12,
     * whatever they were before.
     */
    override suspend fun updateProgress(id: String, pageCount: Int, completedPages: Int, updatedAtEpochMillis: Long) =
        performSuspending(__db, false, true) {
            it.exec(
                "UPDATE download_jobs SET pageCount = ?, completedPages = ?, updatedAtEpochMillis = ? WHERE id = ?",
                pageCount, completedPages, updatedAtEpochMillis, id,
            )
            Unit
        }

    /**
     * retryCount grows by one in the same statement that sets FAILED, so two failures of a job
     * leave it two higher.
     */
    override suspend fun markFailed(id: String, updatedAtEpochMillis: Long) = performSuspending(__db, false, true) {
        it.exec(
            "UPDATE download_jobs SET state = ?, retryCount = retryCount + 1, updatedAtEpochMillis = ? WHERE id = ?",
            DownloadState.FAILED.name, updatedAtEpochMillis, id,
        )
        Unit
    }

    /** The job updates' names (tree.StateHolder): one job by id, a changed row written back. */
    suspend fun findById(id: String): DownloadJobEntity? = findJob(id)

    /**
     * update is insert by another name, so its effect on an existing id is whatever
     * jobAdapter.insert does with that clash.
     */
    suspend fun update(job: DownloadJobEntity) = insert(job)
}
