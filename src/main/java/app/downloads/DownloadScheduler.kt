/*
 * Keeps a table of download jobs, a page store, injected file-deletion callbacks and WorkManager
 * in step. Each job id maps to one unique work name, so the same job is never enqueued twice while
 * work for it is pending. Calls that stop jobs cancel that work before deleting files, store pages
 * and rows. Calls that start jobs write the row first and then enqueue a request carrying the job
 * id.
 */
package app.downloads

import android.app.Application
import androidx.work.Constraints
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.workDataOf
import app.anilist.DownloadJob
import app.anilist.DownloadState
import app.cache.queries.DownloadJobDao
import app.cache.queries.DownloadJobEntity
import app.cache.queries.DownloadJobStore
import com.renvono.core.downloads.DownloadWorker

class DownloadScheduler(
    application: Application,
    private val dao: DownloadJobDao,
    private val store: DownloadJobStore,
    private val deleteJobFiles: suspend (List<String>) -> Unit,
    private val deleteMangaFiles: suspend (Int) -> Unit,
    private val deleteSourceFiles: suspend (Int, Long) -> Unit,
    private val deleteAllFiles: suspend () -> Unit,
) {
    /**
     * Wall-clock milliseconds, written as updatedAtEpochMillis by pause, resume and restart.
     */
    private val clock: () -> Long = { System.currentTimeMillis() }

    private val workManager = WorkManager.getInstance(application)

    suspend fun enqueueRequest(job: DownloadJob) {
        dao.insert(
            DownloadJobEntity(
                id = job.id,
                mediaId = job.mediaId,
                sourceId = job.sourceId,
                mangaUrl = job.mangaUrl,
                chapterUrl = job.chapterUrl,
                chapterName = job.chapterName,
                state = job.state,
                pageCount = job.pageCount,
                completedPages = job.completedPages,
                retryCount = job.retryCount,
                createdAtEpochMillis = job.createdAtEpochMillis,
                updatedAtEpochMillis = job.updatedAtEpochMillis,
            ),
        )
        // With the KEEP policy, enqueueing an id whose work is still pending leaves the existing
        // request in place.
        enqueueUniqueWork(job.id)
    }

    suspend fun pauseDownload(id: String) {
        dao.updateState(id, DownloadState.PAUSED, clock())
        workManager.cancelUniqueWork(uniqueWorkName(id))
    }

    suspend fun removeDownload(id: String) {
        workManager.cancelUniqueWork(uniqueWorkName(id))
        deleteJobFiles(listOf(id))
        store.removeJob(id)
        dao.deleteJob(id)
    }

    suspend fun removeAllDownloads() {
        // The ids are read before deleteAll, because once the rows are gone there is nothing left
        // to cancel by.
        val ids = dao.selectAll().map { it.id }
        ids.forEach { id -> workManager.cancelUniqueWork(uniqueWorkName(id)) }
        deleteAllFiles()
        store.clearAll()
        dao.deleteAll()
    }

    suspend fun deleteForManga(mediaId: Int) {
        val queued = dao.selectByMediaId(mediaId)
        queued.forEach { job -> workManager.cancelUniqueWork(uniqueWorkName(job.id)) }
        deleteMangaFiles(mediaId)
        store.deleteMangaPages(mediaId)
        dao.deleteByMedia(mediaId)
    }

    suspend fun deleteForSource(mediaId: Int, sourceId: Long) {
        // Matching both ids limits the cancellation to jobs from this one source of the manga.
        val queued = dao.selectByMedia(mediaId, sourceId)
        queued.forEach { job -> workManager.cancelUniqueWork(uniqueWorkName(job.id)) }
        deleteSourceFiles(mediaId, sourceId)
        store.deleteSourcePages(mediaId, sourceId)
        dao.deleteByMediaAndSource(mediaId, sourceId)
    }

    suspend fun resumeDownload(id: String) {
        // An unknown id is ignored. The copy keeps pageCount and completedPages, unlike
        // restartDownload.
        val existing = dao.findJob(id) ?: return
        dao.insert(
            existing.copy(
                state = DownloadState.QUEUED,
                updatedAtEpochMillis = clock(),
            ),
        )
        // Nothing is cancelled first, so if work for this id is still pending, KEEP keeps it and
        // no new request is added.
        enqueueUniqueWork(id)
    }

    suspend fun restartDownload(id: String) {
        val existing = dao.findJob(id) ?: return
        // Cancelling first lets the fresh request be scheduled; under KEEP, pending work would
        // make the enqueue below do nothing.
        workManager.cancelUniqueWork(uniqueWorkName(id))
        deleteJobFiles(listOf(id))
        store.removeJob(id)
        // The files and pages have been dropped, so the counts go back to 0. The createdAt time
        // and source fields stay.
        dao.insert(
            existing.copy(
                state = DownloadState.QUEUED,
                pageCount = 0,
                completedPages = 0,
                updatedAtEpochMillis = clock(),
            ),
        )
        enqueueUniqueWork(id)
    }

    fun enqueueUniqueWork(id: String) {
        // The request runs only on a connected network and receives the job id under the key
        // download.job.id.
        val request = OneTimeWorkRequestBuilder<DownloadWorker>()
            .setConstraints(
                Constraints(
                    requiredNetworkType = NetworkType.CONNECTED,
                ),
            )
            .setInputData(workDataOf("download.job.id" to id))
            .build()
        workManager
            .enqueueUniqueWork(
                uniqueWorkName(id),
                ExistingWorkPolicy.KEEP,
                listOf(request),
            )
    }

    suspend fun resumeAll() {
        // Because of KEEP, calling this repeatedly does not duplicate work for jobs that are
        // already pending.
        dao.selectQueuedJobs().forEach { enqueueUniqueWork(it.id) }
    }

    /**
     * For example, id "abc" gives "download-abc". Enqueue and every cancel rely on this same name.
     */
    fun uniqueWorkName(id: String): String = "download-$id"
}
