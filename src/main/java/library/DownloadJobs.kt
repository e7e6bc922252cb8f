/*
 * Downloads one chapter's pages to disk for a stored job, and deletes downloaded files by job, by
 * media, by media and source, or all at once. runDownloadJob reads the job row and finds its
 * source through the container's repository. It loads the page list, skips pages whose files
 * already exist, and fetches and writes the rest while reporting progress to the updater.
 * chapterDirectory must give the same path the page writer uses, because the deleters find folders
 * only through it.
 */
package library

import app.anilist.DownloadState
import app.anilist.SourceChapter
import app.cache.queries.DownloadJobDao
import app.library.AppContainer
import app.library.CacheSaveTask
import app.tree.StateHolder
import data.toChapter
import java.io.File
import java.security.MessageDigest
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext

/**
 * DownloadWorker's body: one chapter's pages from its source into files under the download
 * directory (CacheSaveTask.saveCachedPage: a file and a download_pages row each), the job's state
 * and progress through the job updater (tree.StateHolder over the job DAO), then COMPLETE. Pages
 * already on disk are kept, so a resumed job goes on where it stopped. True when the work is done
 * (also for a job that is gone, paused or finished, and for a failure, stored as FAILED with one
 * more retry); false while the job's source is not loaded yet, so the work runs again later.
 */
suspend fun runDownloadJob(container: AppContainer, jobId: String): Boolean {
    val jobs = container.database.jobDao()
    val updater = StateHolder(jobs as DownloadJobDao)
    if (!updater.isTaskRunning(jobId)) return true
    val job = jobs.findJob(jobId) ?: return true
    val repository = container.sourceRepository
    // These two source lookups are the only paths that return false; every later outcome is true
    // or a rethrown cancellation.
    val descriptor = repository.all().firstOrNull { it.id == job.sourceId } ?: return false
    val source = repository.sourcesFor(descriptor.packageName).firstOrNull { it.id == job.sourceId } ?: return false
    updater.launchTask(jobId)
    return try {
        val chapter = SourceChapter(job.sourceId, job.mangaUrl, job.chapterUrl, job.chapterName, -1f, null, null)
        // coroutineScope returns only after every child started in the scope given to loadPages
        // has finished, and a child's failure is thrown here into the catch below.
        val pages = coroutineScope { repository.loadPages(chapter, source, this, descriptor) }
        // A row counts as stored only while its file exists. So 12 rows with 2 deleted files give
        // 10 stored indices, and those 2 pages are fetched again.
        val stored = container.database.downloadDao().getPages(jobId).filter { File(it.filePath).isFile }.map { it.pageIndex }.toSet()
        var done = pages.count { it.index in stored }
        // Progress is reported before the loop, so a resumed job with 10 of 20 pages stored shows
        // 10 of 20 at once, then 11, 12 and on.
        updater.updateTask(jobId, done, pages.size)
        for (page in pages) {
            if (page.index in stored) continue
            val bytes = repository.resolvePage(descriptor, page)
            withContext(Dispatchers.IO) { CacheSaveTask().saveCachedPage(container, job.toChapter(), page, bytes) }
            updater.updateTask(jobId, ++done, pages.size)
        }
        // The closing call runs only when the stored job still reads RUNNING after the loop, so a
        // job whose state changed during the download is not handed to it.
        if (jobs.findJob(jobId)?.state == DownloadState.RUNNING) updater.scheduleWithDelay(pages.size, jobId)
        true
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        // A null message is stored as an empty string.
        updater.failTask(jobId, e.message.orEmpty())
        true
    }
}

/**
 * A chapter's folder: <download directory>/<mediaId>/<sourceId>/<first 24 hex characters of the
 * SHA-256 of the chapter URL>, as CacheSaveTask.saveCachedPage lays it out.
 */
fun chapterDirectory(root: File, mediaId: Int, sourceId: Long, chapterUrl: String): File {
    // SHA-256 gives 32 bytes, each printed as two lowercase hex digits, which makes 64 characters.
    // The first 24 of them, from the first 12 bytes, name the folder.
    val hash = MessageDigest.getInstance("SHA-256").digest(chapterUrl.toByteArray(Charsets.UTF_8))
        .joinToString("") { "%02x".format(it) }.take(24)
    return File(root, "$mediaId/$sourceId/$hash")
}

/** The files of the given jobs (before their rows go). */
suspend fun deleteJobFiles(container: AppContainer, ids: List<String>) {
    val jobs = container.database.jobDao()
    // Jobs are found by id, so ids whose rows are already gone are skipped and their folders stay
    // on disk. Call this before the rows are removed.
    ids.mapNotNull { jobs.findJob(it) }.forEach { job ->
        withContext(Dispatchers.IO) { chapterDirectory(container.downloadDirectory(), job.mediaId, job.sourceId, job.chapterUrl).deleteRecursively() }
    }
}

/** The files of one manga, of one manga's source, or all of them. */
suspend fun deleteDownloadFiles(container: AppContainer, mediaId: Int? = null, sourceId: Long? = null) = withContext(Dispatchers.IO) {
    val root = container.downloadDirectory()
    when {
        // A null mediaId deletes the whole download root, even when a sourceId is given.
        mediaId == null -> root.deleteRecursively()
        sourceId == null -> File(root, "$mediaId").deleteRecursively()
        else -> File(root, "$mediaId/$sourceId").deleteRecursively()
    }
    Unit
}
