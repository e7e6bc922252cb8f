/*
 * Runs one of two custom-list edits through MainViewModel, picked by variant: 0 deletes the list
 * named listName, and any other value imports recommendation items into it. Both paths mark
 * uiState as syncing with no error, then call the page source inside runCatching. On success they
 * fold the result back into uiState. On failure they log the error, clear the syncing flag and
 * store a localized error message.
 */
package app.library

import android.util.Log
import app.AppHelpers
import app.model.MainUiState
import com.renvono.app.R
import kotlinx.coroutines.flow.update

internal class ListActionLambda(
    private val variant: Int,
    private val viewModel: MainViewModel,
    private val currentState: MainUiState,
    private val items: ArrayList<Any?>,
    private val listName: String,
) {
    suspend fun invokeSuspend() {
        when (variant) {
            0 -> {
                // Library items come from the passed-in currentState snapshot, not from the live
                // uiState being updated below.
                val snapshot = currentState.libraryItems
                viewModel.uiState.update {
                    it.copy(
                        isSyncingLibrary = true,
                        libraryError = null
                    )
                }
                // runCatching also catches CancellationException, so a cancelled coroutine lands
                // in onFailure and is logged as a failed delete.
                runCatching {
                    viewModel.pageSource.deleteCustomList(listName, items, snapshot)
                }.onSuccess { p ->
                    viewModel.uiState.update { state ->
                        withTextChanged(
                            state,
                            p.customLists,
                            p.libraryItems, listName,
                            viewModel.getLocalizedString(com.renvono.app.R.string.msg_custom_list_deleted)
                        )
                    }
                }.onFailure { error ->
                    Log.e("RenvonoMain", "Local custom list delete failed", error)
                    // The failure branches reset isSyncingLibrary themselves. The success branch
                    // sets no flag and takes the whole new state from withTextChanged.
                    viewModel.uiState.update { it.copy(
                        isSyncingLibrary = false,
                        libraryError = AppHelpers.getAniListErrorMessage(
                            error, viewModel.getDisplayContext(),
                            viewModel.getLocalizedString(R.string.msg_custom_list_delete_failed)
                        )
                    )
                    }
                }
                return
            }

            else -> {
                val snapshot = currentState
                viewModel.uiState.update {
                    it.copy(
                        isSyncingLibrary = true,
                        libraryError = null
                    )
                }
                // The token read sits inside runCatching, so an error while fetching it is
                // reported as a failed import rather than thrown.
                runCatching {
                    val oauthToken = viewModel.container.authStore.getToken()
                    // isLoggedIn is true only in ANILIST mode. The list names, library items and
                    // score format all come from the snapshot. On success the import selection,
                    // list name and preview are cleared. The message counts page.entries, so three
                    // returned entries yield the string formatted with 3.
                    viewModel.pageSource.importRecommendations(
                        oauthToken = oauthToken,
                        isLoggedIn = (snapshot.libraryMode == LibraryMode.ANILIST),
                        updatedItems = items,
                        name = listName,
                        customLists = snapshot.customListNames,
                        libraryItems = snapshot.libraryItems,
                        scoreFormat = snapshot.scoreFormat
                    )
                }.onSuccess { page ->
                    viewModel.uiState.update { state ->
                        viewModel._mergeLoadedState(
                            state, page,
                            viewModel.getLocalizedString(R.string.msg_recommendations_imported, page.entries.size)
                        ).copy(
                            selectedRecommendationImportMediaIds = emptySet(),
                            recommendationImportListName = "",
                            recommendationImportPreview = null,
                            libraryError = null
                        )
                    }
                }.onFailure { error ->
                    Log.e("RenvonoMain", "Recommendation import failed", error)
                    viewModel.uiState.update { it.copy(
                        isSyncingLibrary = false,
                        libraryError = AppHelpers.getAniListErrorMessage(
                            error, viewModel.getDisplayContext(),
                            viewModel.getLocalizedString(R.string.msg_recommendations_import_failed)
                        )
                    )
                    }
                }
                return
            }
        }
    }
}
