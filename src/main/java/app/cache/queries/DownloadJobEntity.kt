/*
 * Describes one chapter download job: the media, source, manga and chapter it targets, its state,
 * page progress, retry count, and creation and update times in epoch milliseconds.
 */
package app.cache.queries

import app.anilist.DownloadState

data class DownloadJobEntity(
    @JvmField val id: String,
    @JvmField val mediaId: Int,
    @JvmField val sourceId: Long,
    @JvmField val mangaUrl: String,
    @JvmField val chapterUrl: String,
    @JvmField val chapterName: String,
    @JvmField val state: DownloadState,
    @JvmField val pageCount: Int,
    @JvmField val completedPages: Int,
    @JvmField val retryCount: Int,
    @JvmField val createdAtEpochMillis: Long,
    @JvmField val updatedAtEpochMillis: Long,
)
