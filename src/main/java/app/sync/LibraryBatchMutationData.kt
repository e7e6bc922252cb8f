/*
 * Carries custom lists and updated items, with removed media ids and a queued remote update count
 * that default to empty and zero.
 */
package app.sync

import app.model.LibraryItem

data class LibraryBatchMutationData(
    val customLists: List<String>,
    val updatedItems: List<LibraryItem>,
    val removedMediaIds: Set<Int> = emptySet(),
    val queuedRemoteUpdates: Int = 0,
)
