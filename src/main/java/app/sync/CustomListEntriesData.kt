/*
 * Pairs custom list names with updated entries keyed by integer, each possibly null.
 */
package app.sync

import app.anilist.AnilistListEntry

data class CustomListEntriesData(
    val customLists: List<String>,
    val updatedEntries: Map<Int, AnilistListEntry?>,
)
