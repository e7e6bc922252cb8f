/*
 * Pairs a total byte count with a list of downloaded manga entries.
 */
package app.model

data class DownloadStorageSummary(
    val totalBytes: Long,
    val items: List<DownloadedMangaInfo>,
)
