package app.cache.queries

/**
 * A recommendation of recommendationMediaId for mediaId; rating may be null.
 */
data class AnilistRecommendation(
    val mediaId: Int,
    val recommendationMediaId: Int,
    val rating: Int?,
    val fetchedAtEpochMillis: Long,
)
