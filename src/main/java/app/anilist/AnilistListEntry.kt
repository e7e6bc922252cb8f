package app.anilist

/**
 * A user's list entry for one media. A local entry not yet on AniList has the negated media id as
 * its id; hiddenFromStatusLists keeps an entry that exists only for a custom list out of the
 * status lists.
 */
data class AnilistListEntry(
    @JvmField val id: Int,
    @JvmField val mediaId: Int,
    @JvmField val status: ListStatus,
    @JvmField val progress: Int,
    @JvmField val score: Double?,
    @JvmField val notes: String?,
    @JvmField val isPrivate: Boolean,
    @JvmField val customLists: List<String>,
    @JvmField val updatedAtEpochSeconds: Long?,
    @JvmField val hiddenFromStatusLists: Boolean,
)
