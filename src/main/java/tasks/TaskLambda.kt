/*
 * Runs the batch status change as a suspend function of a coroutine scope. It builds a
 * RenvonoTaskLambda of kind 0 with the same view model, state, entries and status, and invokes it
 * in the same scope.
 */
package tasks

import app.anilist.ListStatus
import app.library.MainViewModel
import app.model.LibraryItem
import app.model.MainUiState
import app.tasks.RenvonoTaskLambda
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * The coroutine body SettingsActionHandler kind 9 launches (its kind 1, the only one a file builds): the library
 * batch status over the selected entries, RenvonoTaskLambda's batch status kind with the same arguments.
 */
class TaskLambda(
    private val viewModel: MainViewModel,
    private val state: MainUiState,
    private val entries: ArrayList<LibraryItem>,
    private val status: ListStatus,
    continuation: Continuation<*>?,
    kind: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = RenvonoTaskLambda(viewModel, state, entries, status, null, 0).invoke(scope)
}
