package data

import app.anilist.DownloadJob
import app.cache.queries.DownloadJobEntity

/** A download_jobs row as the app's DownloadJob. */
fun DownloadJobEntity.toChapter(): DownloadJob = DownloadJob(
    id, mediaId, sourceId, mangaUrl, chapterUrl, chapterName, state, pageCount, completedPages, retryCount,
    createdAtEpochMillis, updatedAtEpochMillis,
)
