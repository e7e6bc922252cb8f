package app.cache.queries

/**
 * scanlator and upload time may be null; fetch time is required.
 */
data class SourceChapterEntity(
    val sourceId: Long,
    val mangaUrl: String,
    val chapterUrl: String,
    val name: String,
    val chapterNumber: Float,
    val scanlator: String?,
    val uploadedAtEpochMillis: Long?,
    val fetchedAtEpochMillis: Long,
)
