package app.cache.queries

/**
 * A source manga found for mediaId, with its match score and the reasons for it.
 */
data class SourceSearchResult(
    val mediaId: Int,
    val sourceId: Long,
    val sourcePackageName: String,
    val sourceName: String,
    val sourceLang: String,
    val mangaUrl: String,
    val mangaTitle: String,
    val mangaThumbnailUrl: String?,
    val score: Double,
    val reasons: List<String>,
    val searchedAtEpochMillis: Long,
)
