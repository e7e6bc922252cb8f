/*
 * Runs as a suspend function of a CoroutineScope: invoke ignores the scope, builds a fresh
 * SettingsSyncCoroutine for the view model, and asks it to send every list name, the new one last.
 */
package viewmodel

import app.library.MainViewModel
import app.model.MainUiState
import app.tasks.SettingsSyncCoroutine
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * A new custom list in the AniList account (tasks.DispatchLambda's last kind): the other lists' names and the new one
 * are sent with the signed-in user's token (SettingsSyncCoroutine.createAniListCustomList).
 */
class RemoteListAction(
    val viewModel: MainViewModel,
    val token: String,
    val uiState: MainUiState,
    val name: String,
    val names: ArrayList<String>,
    completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The ArrayList is built from names + name, so the caller's list is not changed and the
        // new name comes after the existing ones.
        SettingsSyncCoroutine(viewModel, null, null, null, 0).createAniListCustomList(viewModel, token, ArrayList(names + name))
    }
}
