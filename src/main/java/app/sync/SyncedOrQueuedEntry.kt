/*
 * Pairs a list entry with a flag marking whether it is queued.
 */
package app.sync

import app.anilist.AnilistListEntry

data class SyncedOrQueuedEntry(
    val entry: AnilistListEntry,
    val queued: Boolean
)
