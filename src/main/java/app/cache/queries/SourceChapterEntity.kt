/*
 * Caches one chapter listed by a source for a manga; the scanlator and upload time may be absent.
 */
package app.cache.queries

data class SourceChapterEntity(
    @JvmField val sourceId: Long,
    @JvmField val mangaUrl: String,
    @JvmField val chapterUrl: String,
    @JvmField val name: String,
    @JvmField val chapterNumber: Float,
    @JvmField val scanlator: String?,
    @JvmField val uploadedAtEpochMillis: Long?,
    @JvmField val fetchedAtEpochMillis: Long,
)
