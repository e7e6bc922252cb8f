package app.downloads

import app.cache.queries.DownloadJobDao
import app.cache.queries.DownloadJobEntity
import app.cache.queries.DownloadJobStore
import com.renvono.core.database.RenvonoDatabase

// The scheduler's calls on its two stores under the names it uses: DownloadJobStore stands for the
// download_pages rows, DownloadJobDao for the download_jobs rows (per manga, per manga and source).

private val DownloadJobStore.pages get() = (database as RenvonoDatabase).downloadDao()

internal suspend fun DownloadJobStore.removeJob(id: String) = pages.deletePages(id)

internal suspend fun DownloadJobStore.clearAll() = pages.deleteAll()

internal suspend fun DownloadJobStore.cancelAll(mediaId: Int) = pages.deleteByMedia(mediaId)

internal suspend fun DownloadJobStore.getItemState(mediaId: Int, sourceId: Long) = pages.deleteByMediaAndSource(mediaId, sourceId)

internal suspend fun DownloadJobDao.selectQueuedJobs(mediaId: Int): List<DownloadJobEntity> = selectByMediaId(mediaId)

internal suspend fun DownloadJobDao.cancelAll(mediaId: Int) = deleteByMedia(mediaId)

internal suspend fun DownloadJobDao.selectContinueReading(mediaId: Int, sourceId: Long): List<DownloadJobEntity> =
    selectByMedia(mediaId, sourceId)

internal suspend fun DownloadJobDao.cancelAllCapacity(mediaId: Int, sourceId: Long) = deleteByMediaAndSource(mediaId, sourceId)
