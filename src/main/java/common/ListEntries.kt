package common

import app.anilist.AnilistListEntry
import app.anilist.ListStatus

/** The entry's list status, or the given one where the media has no list entry. */
fun statusOrDefault(entry: AnilistListEntry?, default: ListStatus): ListStatus = entry?.status ?: default
