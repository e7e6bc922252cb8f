package app.cache.queries

/**
 * One media of a cached search, at orderIndex in the result list of query.
 */
data class AnilistSearchResult(
    val mediaId: Int,
    val orderIndex: Int,
    val fetchedAtEpochMillis: Long,
    val query: String,
)
