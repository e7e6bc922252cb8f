/*
 * Runs a batch library delete as a suspend action. Variant 0 first sets batchDeleteInProgress in
 * uiState. It then hands the session token, whether the snapshot's library mode is ANILIST, the
 * selected entries and markRead to the view model's sync queue. The outcome is written back into
 * uiState: on success applyBatchDelete builds the new state with a count message, and on failure
 * the error is logged and turned into a user message. Any other variant throws.
 */
package app.library

import android.util.Log
import app.anilist.AnilistMedia
import app.anilist.SourceChapter
import app.model.MainUiState
import app.errors.ErrorMessages
import com.renvono.app.R
import kotlinx.coroutines.flow.update

class LibraryActionLambda2(
    private val viewModel: MainViewModel,
    private val target: Any,
    private val argument: Any,
    private val markRead: Boolean,
    private val variant: Int
) {
    suspend fun invoke() {
        when (variant) {
            0 -> deleteSelected()
            // Marking a chapter read or unread stands in LibraryActionLambda2LeftOut.kt.
            else -> throw IllegalStateException("no caller in the tree: LibraryActionLambda2 variant 1")
        }
    }

    private suspend fun deleteSelected() {
        viewModel.uiState.update { it.copy(batchDeleteInProgress = true) }

        val snapshot: MainUiState = target as MainUiState
        val entries: ArrayList<*> = argument as ArrayList<*>
        // runCatching turns any throw from the sync call into a failed Result, so exactly one of
        // the two branches below runs.
        val result = runCatching {
            viewModel.syncQueue.countLibraryMatches(
                viewModel.getContainer().session.accessToken,
                snapshot.libraryMode == LibraryMode.ANILIST,
                @Suppress("UNCHECKED_CAST") (entries as ArrayList<app.model.LibraryItem>),
                markRead
            )
        }

        result.onSuccess { deleted ->
            viewModel.uiState.update {
                // applyBatchDelete builds the next state here; the message is formatted with the
                // number of removedMediaIds, so three removed ids give the batch-deleted string
                // with 3.
                viewModel.applyBatchDelete(
                    it,
                    deleted,
                    viewModel.localizedString(R.string.msg_library_batch_deleted, deleted.removedMediaIds.size)
                )
            }
        }

        val error = result.exceptionOrNull()
        if (error != null) {
            Log.e("RenvonoMain", "Batch delete failed", error)
            // The failure path clears batchDeleteInProgress itself and passes the error with the
            // generic batch-failed string to ErrorMessages.describe.
            viewModel.uiState.update {
                it.copy(
                    batchDeleteInProgress = false,
                    message = ErrorMessages.describe(
                        error,
                        viewModel.appContext(),
                        viewModel.localizedString(R.string.msg_library_batch_failed)
                    )
                )
            }
        }
    }
}
