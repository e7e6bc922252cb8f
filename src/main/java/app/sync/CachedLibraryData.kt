/*
 * Holds library items together with the epoch-millisecond time they were synced.
 */
package app.sync

import app.model.LibraryItem

data class CachedLibraryData(
    val items: List<LibraryItem>,
    val syncedAtEpochMillis: Long,
)
