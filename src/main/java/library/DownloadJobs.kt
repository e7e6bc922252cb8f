package library

import android.net.Uri
import app.anilist.DownloadState
import app.anilist.ReaderPage
import app.anilist.SourceChapter
import app.cache.queries.DownloadJobEntity
import app.cache.queries.DownloadPageEntity
import app.library.AppContainer
import java.io.File
import java.security.MessageDigest
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext

/** The page files' extensions kept as they are; any other is stored as jpg. */
val supportedExtensions = setOf("jpg", "jpeg", "png", "webp", "gif", "avif")

/**
 * DownloadWorker's body: one chapter's pages from its source into files under the download
 * directory, a download_pages row per file, the job's progress, then COMPLETE. Pages already on
 * disk are kept, so a resumed job goes on where it stopped. True when the work is done (also for a
 * job that is gone, paused or finished, and for a failure, stored as FAILED with one more retry);
 * false while the job's source is not loaded yet, so the work runs again later.
 */
suspend fun runDownloadJob(container: AppContainer, jobId: String): Boolean {
    val jobs = container.database.jobDao()
    val job = jobs.findJob(jobId) ?: return true
    if (job.state != DownloadState.QUEUED && job.state != DownloadState.RUNNING) return true
    val repository = container.sourceRepository
    val descriptor = repository.all().firstOrNull { it.id == job.sourceId } ?: return false
    val source = repository.sourcesFor(descriptor.packageName).firstOrNull { it.id == job.sourceId } ?: return false
    jobs.updateState(jobId, DownloadState.RUNNING, System.currentTimeMillis())
    return try {
        val chapter = SourceChapter(job.sourceId, job.mangaUrl, job.chapterUrl, job.chapterName, -1f, null, null)
        val pages = coroutineScope { repository.loadPages(chapter, source, this, descriptor) }
        val stored = container.database.downloadDao().getPages(jobId).filter { File(it.filePath).isFile }.map { it.pageIndex }.toSet()
        var done = pages.count { it.index in stored }
        jobs.updateProgress(jobId, pages.size, done, System.currentTimeMillis())
        for (page in pages) {
            if (page.index in stored) continue
            saveDownloadedPage(container, job, page, repository.resolvePage(descriptor, page))
            jobs.updateProgress(jobId, pages.size, ++done, System.currentTimeMillis())
        }
        jobs.findJob(jobId)?.takeIf { it.state == DownloadState.RUNNING }?.let {
            jobs.insert(it.copy(state = DownloadState.COMPLETE, pageCount = pages.size, completedPages = pages.size, updatedAtEpochMillis = System.currentTimeMillis()))
        }
        true
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        jobs.markFailed(jobId, System.currentTimeMillis())
        true
    }
}

/**
 * A chapter's folder: <download directory>/<mediaId>/<sourceId>/<first 24 hex characters of the
 * SHA-256 of the chapter URL>, as CacheSaveTask.saveCachedPage lays it out.
 */
fun chapterDirectory(root: File, mediaId: Int, sourceId: Long, chapterUrl: String): File {
    val hash = MessageDigest.getInstance("SHA-256").digest(chapterUrl.toByteArray(Charsets.UTF_8))
        .joinToString("") { "%02x".format(it) }.take(24)
    return File(root, "$mediaId/$sourceId/$hash")
}

/** One page as <0000>.<ext>, written as .part and renamed; its row goes in after the file. */
private suspend fun saveDownloadedPage(container: AppContainer, job: DownloadJobEntity, page: ReaderPage, bytes: ByteArray): String {
    val directory = withContext(Dispatchers.IO) {
        chapterDirectory(container.downloadDirectory(), job.mediaId, job.sourceId, job.chapterUrl).apply { mkdirs() }
    }
    val urlExtension = Uri.parse(page.imageUrl).lastPathSegment?.substringAfterLast('.', "")?.lowercase()
    val extension = urlExtension?.takeIf { it in supportedExtensions } ?: "jpg"
    val target = File(directory, page.index.toString().padStart(4, '0') + ".$extension")
    withContext(Dispatchers.IO) {
        val temporary = File(directory, "${target.name}.part")
        temporary.writeBytes(bytes)
        if (target.exists()) target.delete()
        if (!temporary.renameTo(target)) error("Could not store page ${page.index + 1}")
    }
    container.database.downloadDao().insertPage(
        DownloadPageEntity(job.id, job.mediaId, job.sourceId, job.mangaUrl, job.chapterUrl, page.index, page.imageUrl, target.absolutePath, System.currentTimeMillis()),
    )
    return target.absolutePath
}

/** The files of the given jobs (before their rows go). */
suspend fun deleteJobFiles(container: AppContainer, ids: List<String>) {
    val jobs = container.database.jobDao()
    ids.mapNotNull { jobs.findJob(it) }.forEach { job ->
        withContext(Dispatchers.IO) { chapterDirectory(container.downloadDirectory(), job.mediaId, job.sourceId, job.chapterUrl).deleteRecursively() }
    }
}

/** The files of one manga, of one manga's source, or all of them. */
suspend fun deleteDownloadFiles(container: AppContainer, mediaId: Int? = null, sourceId: Long? = null) = withContext(Dispatchers.IO) {
    val root = container.downloadDirectory()
    when {
        mediaId == null -> root.deleteRecursively()
        sourceId == null -> File(root, "$mediaId").deleteRecursively()
        else -> File(root, "$mediaId/$sourceId").deleteRecursively()
    }
    Unit
}
