package app.anilist

/** A manga one source found for a media, with how well it matches. */
data class SourceSearchResult(
    @JvmField val source: SourceDescriptor,
    @JvmField val manga: SourceManga,
    @JvmField val score: Double,
)
