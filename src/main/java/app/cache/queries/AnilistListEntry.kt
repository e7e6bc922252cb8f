package app.cache.queries

import app.anilist.ListStatus

/**
 * One row per media in the viewer's AniList list; the column for isPrivate is named "private".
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
    @JvmField val fetchedAtEpochMillis: Long,
)
