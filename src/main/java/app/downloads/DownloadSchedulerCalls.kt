/*
 * Adds suspend delete helpers to DownloadJobStore. Each helper forwards to the download DAO of the
 * store's database, which is cast to RenvonoDatabase on every call, so a store holding another
 * database type throws ClassCastException.
 */
package app.downloads

import app.cache.queries.DownloadJobStore
import com.renvono.core.database.RenvonoDatabase

// The scheduler's calls on DownloadJobStore, which stands for the download_pages rows.

private val DownloadJobStore.pages get() = (database as RenvonoDatabase).downloadDao()

internal suspend fun DownloadJobStore.removeJob(id: String) = pages.deletePages(id)

internal suspend fun DownloadJobStore.clearAll() = pages.deleteAll()

internal suspend fun DownloadJobStore.deleteMangaPages(mediaId: Int) = pages.deleteByMedia(mediaId)

internal suspend fun DownloadJobStore.deleteSourcePages(mediaId: Int, sourceId: Long) = pages.deleteByMediaAndSource(mediaId, sourceId)
