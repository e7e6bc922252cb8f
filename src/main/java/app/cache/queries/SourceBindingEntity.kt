/*
 * Links a media entry to its chosen manga on one source, with an optional thumbnail.
 */
package app.cache.queries

data class SourceBindingEntity(
    val mediaId: Int,
    val sourceId: Long,
    val sourcePackageName: String,
    val mangaUrl: String,
    val mangaTitle: String,
    val thumbnailUrl: String?,
    val selectedAtEpochMillis: Long,
)
