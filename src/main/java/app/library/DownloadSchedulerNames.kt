package app.library

import app.downloads.DownloadScheduler

// The download scheduler's actions under the names the view model's lambdas call them by.

suspend fun DownloadScheduler.pause(id: String) = pauseDownload(id)

suspend fun DownloadScheduler.resume(id: String) = resumeDownload(id)

suspend fun DownloadScheduler.retry(id: String) = restartDownload(id)

suspend fun DownloadScheduler.cancel(id: String) = removeDownload(id)

suspend fun DownloadScheduler.pauseJob(id: String) = pauseDownload(id)

suspend fun DownloadScheduler.resumeJob(id: String) = resumeDownload(id)

suspend fun DownloadScheduler.retryJob(id: String) = restartDownload(id)

suspend fun DownloadScheduler.removeAll() = removeAllDownloads()

/** The downloads of one manga from one source. */
suspend fun DownloadScheduler.removeDownloadsForSource(mediaId: Int, sourceId: Long) = IntervalUpdateLambda(this)(mediaId, sourceId)
