/*
 * Records one downloaded page of a job by index, image URL and local file path.
 */
package app.cache.queries

data class DownloadPageEntity(
    val jobId: String,
    val mediaId: Int,
    val sourceId: Long,
    val mangaUrl: String,
    val chapterUrl: String,
    val pageIndex: Int,
    val imageUrl: String,
    val filePath: String,
    val updatedAtEpochMillis: Long,
)
