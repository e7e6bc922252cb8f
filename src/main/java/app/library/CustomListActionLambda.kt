/*
 * Runs one custom-list change against the view model's UI state flow. It first marks the state as
 * updating, then makes one AniListSyncQueue call inside runCatching. On success it merges the
 * returned lists and entries into the state through AppUtils with a localized status text. On
 * failure it logs the error, builds a message and clears the updating flag. Each write goes
 * through a compareAndSet retry loop, so a concurrent change to uiState is reread instead of
 * overwritten.
 */
package app.library

import app.model.MainUiState
import app.sync.AniListSyncQueue
import com.renvono.app.R

// Mode 0 deletes an AniList custom list, any other mode renames a local custom list.
internal class CustomListActionLambda(private val mode: Int, private val viewModel: MainViewModel, private val list: MainUiState, private val listId: String, private val newTitle: String, private val entryIds: ArrayList<String>) {
    suspend fun execute() {
        val uiState = viewModel.uiState
        // The loop repeats until compareAndSet succeeds, which means no other writer changed the
        // value between the read and the write.
        while (true) {
            val value = uiState.value
            if (uiState.compareAndSet(value, value.copy(isUpdatingCustomLists = true, message = null))) {
                break
            }
        }
        val queue: AniListSyncQueue = viewModel.pageSource
        // Any exception from either queue call is captured here, so the failure branch below
        // handles it instead of the exception leaving execute.
        val outcome = runCatching { 
            if (mode == 0) {
                // Only the delete path passes the list's score format to the queue.
                queue.searchLibrary(listId, list.libraryItems, newTitle, entryIds, list.scoreFormat)
            } else {
                queue.buildEntryMap(list.libraryItems, listId, newTitle, entryIds)
            }
         }
        if (outcome.isSuccess) {
            val result = outcome.getOrThrow()
            val customLists = result.customLists
            // Entries whose value is null are filtered out first, which lets the map be cast to
            // non-null entry values for AppUtils.
            @Suppress("UNCHECKED_CAST") val updatedEntries = result.updatedEntries.filterValues { it != null } as Map<Int, app.anilist.AnilistListEntry>
            while (true) {
                val value = uiState.value
                // The status text is recomputed on each retry, and the merge is rebuilt from the
                // freshly read value.
                val statusText = if (mode == 0) viewModel.getLocalizedString(R.string.msg_custom_list_deleted) else viewModel.getLocalizedString(R.string.msg_custom_list_renamed)
                val updated = if (mode == 0) {
                    AppUtils.withCustomListRemoved(value, customLists, updatedEntries, newTitle, statusText)
                } else {
                    AppUtils.withCustomListRenamed(value, customLists, updatedEntries, listId, newTitle, statusText)
                }
                if (uiState.compareAndSet(value, updated)) {
                    break
                }
            }
        }
        val error = outcome.exceptionOrNull()
        if (error != null) {
            if (mode == 0) {
                android.util.Log.e("RenvonoMain", "AniList custom list delete failed", error)
            } else {
                android.util.Log.e("RenvonoMain", "Local custom list rename failed", error)
            }
            // The localized failure text for the chosen mode is passed as the fallback when
            // building the AniList error message.
            val message = if (mode == 0) {
                app.AppHelpers.getAniListErrorMessage(error, viewModel.getDisplayContext(), viewModel.getLocalizedString(R.string.msg_custom_list_delete_failed))
            } else {
                app.AppHelpers.getAniListErrorMessage(error, viewModel.getDisplayContext(), viewModel.getLocalizedString(R.string.msg_custom_list_rename_failed))
            }
            // The same retry pattern clears the updating flag and shows the error message.
            while (true) {
                val value = uiState.value
                if (uiState.compareAndSet(value, value.copy(isUpdatingCustomLists = false, message = message))) {
                    break
                }
            }
        }
    }
}
