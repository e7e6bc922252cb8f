/*
 * Turns a list of source chapters into download jobs for one media item, checking the stored job
 * rows to decide, chapter by chapter, whether to queue a new job, resume a paused one, restart a
 * failed one, or leave it alone. Job rows are read through the job DAO inside a suspending
 * transaction and mapped with toChapter. New, resumed and restarted jobs go to the download
 * scheduler, and the count for each outcome is returned as a BulkDownloadResult.
 */
package app.work3

import app.anilist.DownloadJob
import app.anilist.DownloadState
import app.anilist.SourceChapter
import app.download.model.BulkDownloadResult
import app.library.AppContainer
import app.library.AppUtils
import data.toChapter
import java.util.UUID

class WorkSpecEnqueuer(
    val database: AppContainer,
) {
    /**
     * Reads every stored job row in one transaction, then maps each row to a DownloadJob after the
     * transaction returns.
     */
    suspend fun getWorkInfos(): List<DownloadJob> {
        val dao = database.workManagerProvider.jobDao()
        return AppUtils.runTransactionSuspending(
            dao.database,
            includeWrapper = true,
            inclusive = false
        ) {
            dao.getJobEntities()
        }.map { it.toChapter() }
    }

    /**
     * Existing jobs are found by mangaId and chapter URL, not by source. Example: four chapters
     * whose jobs are absent, PAUSED, FAILED and COMPLETE, with retryFailed false, give queued 1,
     * resumed 1, retried 0 and skipped 2.
     */
    suspend fun enqueueWorkSpecs(
        mangaId: Int,
        chapters: List<SourceChapter>,
        retryFailed: Boolean,
    ): BulkDownloadResult {
        var queued = 0
        var resumed = 0
        var retried = 0
        var skipped = 0
        // The same chapter of the same source is handled only once.
        val uniqueChapters =
            chapters.distinctBy { chapter ->
                "${chapter.sourceId}:${chapter.url}"
            }

        for (chapter in uniqueChapters) {
            val jobEntity = loadWorkInfoByName(mangaId, chapter.url)
            if (jobEntity == null) {
                // One clock reading is used for both timestamps, so a new job starts with equal
                // created and updated times.
                val now = System.currentTimeMillis()
                val scheduler = database.downloadScheduler
                val jobEntity2 = DownloadJob(
                    id = UUID.randomUUID().toString(),
                    mediaId = mangaId,
                    sourceId = chapter.sourceId,
                    mangaUrl = chapter.mangaUrl,
                    chapterUrl = chapter.url,
                    chapterName = chapter.name,
                    state = DownloadState.QUEUED,
                    pageCount = 0,
                    completedPages = 0,
                    retryCount = 0,
                    createdAtEpochMillis = now,
                    updatedAtEpochMillis = now
                )
                scheduler.enqueueRequest(jobEntity2)
                queued++
            } else {
                // QUEUED, RUNNING and COMPLETE jobs are only counted as skipped, and the scheduler
                // is not called for them.
                when (jobEntity.state) {
                    DownloadState.QUEUED -> {
                        skipped++
                    }

                    DownloadState.RUNNING -> {
                        skipped++
                    }

                    DownloadState.COMPLETE -> {
                        skipped++
                    }

                    DownloadState.PAUSED -> {
                        database.downloadScheduler.resumeDownload(jobEntity.id)
                        resumed++
                    }

                    // A failed job is restarted only when retryFailed is set; otherwise it counts
                    // as skipped.
                    DownloadState.FAILED -> {
                        if (retryFailed) {
                            database.downloadScheduler.restartDownload(jobEntity.id)
                            retried++
                        } else {
                            skipped++
                        }
                    }
                }
            }
        }
        // Each unique chapter adds one to exactly one counter, so the four counts always sum to
        // uniqueChapters.size.
        return BulkDownloadResult(
            queued,
            resumed,
            retried,
            skipped,
        )
    }

    /**
     * Returns null when no row matches both the media id and the chapter URL.
     */
    suspend fun loadWorkInfoByName(mangaId: Int, chapterUrl: String): DownloadJob? {
        val dao = database.workManagerProvider.jobDao()
        val result = AppUtils.runTransactionSuspending(
            dao.database,
            includeWrapper = true,
            inclusive = false
        ) {
            dao.getJobEntityByMediaAndChapterUrl(
                mediaId = mangaId,
                chapterUrl = chapterUrl
            )
        }
        return result?.toChapter()
    }
}
