/*
 * Adds or removes a batch of manga ids in a named custom list and reports the outcome through the
 * view model's UI state. Invoking it first sets loading and clears any message, then fetches an
 * account token and calls the page source's add or remove method. A success is merged into state
 * by withCustomListResult along with a count message. A failure is logged and turned into an error
 * message, with loading switched off.
 */
package app.library

import android.util.Log
import app.errors.describeError
import app.model.MainUiState
import com.renvono.app.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update

internal class BatchCustomListUpdate(
    private val viewModel: MainViewModel,
    private val isRemoval: Boolean,
    private val uiState: MainUiState,
    private val mangaIds: ArrayList<Int>,
    private val listName: String,
) {

    suspend operator fun invoke(scope: CoroutineScope) {
        // Clearing the message here keeps a message from an earlier action from showing while this
        // batch runs.
        viewModel.uiState.update { it.copy(isLoading = true, message = null) }
        runCatching {
            val source = viewModel.container.account.token()
            // The tracker and sort order come from the uiState snapshot passed to the constructor,
            // not from the live viewModel.uiState.
            val isAniList = uiState.trackerService == TrackerService.ANILIST
            val sort = uiState.sortOrder
            if (isRemoval) {
                viewModel.pageSource.removeFromCustomList(source, isAniList, mangaIds, listName, sort)
            } else {
                viewModel.pageSource.addToCustomList(source, isAniList, mangaIds, listName, uiState.customListNames, sort)
            }
        }.onSuccess { result ->
            viewModel.uiState.update { state ->
                viewModel.withCustomListResult(
                    state,
                    result,
                    if (isRemoval) {
                        // For a removal, the count is the number of requested ids (five ids give
                        // 5), not anything taken from the result.
                        viewModel.getString(R.string.msg_library_batch_custom_list_removed, mangaIds.size)
                    } else {
                        viewModel.getString(R.string.msg_library_batch_custom_list_added, result.entries.size)
                    },
                )
            }
        }.onFailure { error ->
            Log.e("RenvonoMain", "Batch custom list update failed", error)
            // On failure this block switches loading off itself, because withCustomListResult is
            // never reached.
            viewModel.uiState.update {
                it.copy(
                    isLoading = false,
                    message = describeError(
                        error,
                        viewModel.appContext(),
                        viewModel.getString(R.string.msg_library_batch_failed),
                    ),
                )
            }
        }
    }
}
