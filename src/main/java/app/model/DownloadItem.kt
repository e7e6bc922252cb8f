package app.model

/**
 * Downloads of one manga from one source on disk: its media id, bytes stored, distinct chapters, how many of them are
 * complete or still queued/running/paused, the stored page rows, and the source's id (a settings row's delete names
 * the media by id and the source by name).
 */
data class DownloadItem(
    @JvmField val id: Int,
    val mangaUrl: String,
    @JvmField val sizeBytes: Long,
    val fileCount: Int,
    val completed: Int,
    val active: Int,
    val records: Int,
    @JvmField val name: Long,
)

/** The storage summary's name for the same row (DownloadStorageSummary, the local-storage card). */
typealias DownloadedMangaInfo = DownloadItem
