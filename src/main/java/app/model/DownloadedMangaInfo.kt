package app.model

/**
 * Downloads of one manga on disk: bytes stored, distinct chapters, how many of them are complete
 * or still queued/running/paused, and the stored page rows.
 */
data class DownloadedMangaInfo(
    val mediaId: Int,
    val mangaUrl: String,
    val bytes: Long,
    val fileCount: Int,
    val completed: Int,
    val active: Int,
    val records: Int,
)
