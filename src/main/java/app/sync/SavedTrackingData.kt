/*
 * Pairs a saved list entry with the known custom list names.
 */
package app.sync

import app.anilist.AnilistListEntry

data class SavedTrackingData(
    val knownCustomLists: List<String>,
    val entry: AnilistListEntry,
)
