/*
 * Runs as a suspend function of a CoroutineScope: invoke ignores the scope, appends the new name
 * to the given names, and saves the whole list through the view model with the created message.
 */
package viewmodel

import app.library.MainViewModel
import app.model.MainUiState
import com.renvono.app.R
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * A new custom list in the local library (tasks.DispatchLambda's last kind): the other lists' names (a name equal to the
 * new one, ignoring case, already taken out) and the new name are stored.
 */
class LocalListAction(
    val viewModel: MainViewModel,
    val uiState: MainUiState,
    val name: String,
    val names: ArrayList<String>,
    completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // names + name returns a new list, so the caller's ArrayList stays as it was.
        viewModel.saveCustomListNames(names + name, R.string.msg_custom_list_created)
    }
}
