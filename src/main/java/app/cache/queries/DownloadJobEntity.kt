package app.cache.queries

import app.anilist.DownloadState

/**
 * One download job per chapter row; completedPages is tracked against pageCount, with timestamps
 * in epoch milliseconds.
 */
data class DownloadJobEntity(
    val id: String,
    val mediaId: Int,
    val sourceId: Long,
    val mangaUrl: String,
    val chapterUrl: String,
    val chapterName: String,
    val state: DownloadState,
    val pageCount: Int,
    val completedPages: Int,
    val retryCount: Int,
    val createdAtEpochMillis: Long,
    val updatedAtEpochMillis: Long,
)
