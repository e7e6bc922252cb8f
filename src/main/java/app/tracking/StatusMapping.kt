/*
 * Picks the status to show after a save: merge always returns the saved entry's status and ignores
 * current, and resolveEntryStatus only forwards to merge.
 */
package app.tracking

import app.anilist.AnilistListEntry
import app.anilist.ListStatus

/** The tracking editor's status after a save: the saved entry's. */
object StatusMapping {
    fun merge(entry: AnilistListEntry, current: ListStatus?): ListStatus? = entry.status
}

/** The editor's status after a custom-list save: the saved entry's (CacheSaveTask). */
fun resolveEntryStatus(entry: AnilistListEntry, current: ListStatus?): ListStatus? = StatusMapping.merge(entry, current)
