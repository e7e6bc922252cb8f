package app.anilist

/**
 * A manga one source found for a media, with how well it matches, the reasons for the score and
 * when it was searched (the columns of source_search_results).
 */
data class SourceSearchResult(
    @JvmField val mediaId: Int,
    @JvmField val source: SourceDescriptor,
    @JvmField val manga: SourceManga,
    @JvmField val score: Double,
    @JvmField val reasons: List<String>,
    @JvmField val searchedAtEpochMillis: Long,
)
