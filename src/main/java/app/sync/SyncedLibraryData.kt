/*
 * Pairs the viewer value with library items and the sync time in epoch milliseconds.
 */
package app.sync

import app.anilist2.CacheRequest
import app.model.LibraryItem

data class SyncedLibraryData(
    val viewer: CacheRequest,
    val items: List<LibraryItem>,
    val syncedAtEpochMillis: Long
)
