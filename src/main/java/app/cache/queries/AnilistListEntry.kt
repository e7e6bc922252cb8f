package app.cache.queries

import app.anilist.ListStatus

/**
 * One row per media in the viewer's AniList list; the column for isPrivate is named "private".
 */
data class AnilistListEntry(
    val id: Int,
    val mediaId: Int,
    val status: ListStatus,
    val progress: Int,
    val score: Double?,
    val notes: String?,
    val isPrivate: Boolean,
    val customLists: List<String>,
    val updatedAtEpochSeconds: Long?,
    val hiddenFromStatusLists: Boolean,
    val fetchedAtEpochMillis: Long,
)
