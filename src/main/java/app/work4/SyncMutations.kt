/*
 * Turns one list-entry change into a queued EntryInsertRequest by building the save mutation and
 * copying its key and payload into the request.
 */
package app.work4

import app.anilist.EntryAction
import app.anilist.ListStatus
import app.cache.queries.EntryInsertRequest
import mutation.createEntrySaveMutation

/** Builds the queued progress/status save of a reader or library change (due at once). */
object SyncMutations {
    fun buildSyncMutation(
        mediaId: Int,
        status: ListStatus?,
        progress: Int?,
        updatedAtEpochMillis: Long,
        hiddenFromStatusLists: Boolean?,
    ): EntryInsertRequest {
        // Only status, progress and hiddenFromStatusLists carry values; the other four entry
        // fields are passed as null.
        val mutation = createEntrySaveMutation(mediaId, status, progress, null, null, null, null, hiddenFromStatusLists, updatedAtEpochMillis)
        // updatedAtEpochMillis fills both trailing time fields of the request.
        return EntryInsertRequest(mutation.key, EntryAction.SAVE_MEDIA_LIST_ENTRY, mediaId, mutation.payload, 0, updatedAtEpochMillis, updatedAtEpochMillis)
    }
}
