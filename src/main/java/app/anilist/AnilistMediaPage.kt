package app.anilist

/** One page of AniList media results, with the page number the server reported. */
data class AnilistMediaPage(
    @JvmField val media: List<AnilistMedia>,
    @JvmField val currentPage: Int,
    @JvmField val hasNextPage: Boolean,
)
