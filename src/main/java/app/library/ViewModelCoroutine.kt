/*
 * Wraps MainViewModel.loadLibrary as a suspend function of a CoroutineScope so it can be handed to
 * launch; the load runs in whatever coroutine invokes it.
 */
package app.library

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * A view-model coroutine body as a launch block. Kind 0 (the onboarding's finish in the local
 * mode) loads the library from the database.
 */
class ViewModelCoroutine(
    private val viewModel: MainViewModel,
    private val force: Boolean,
    completion: Continuation<Unit>?,
    private val kind: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = viewModel.loadLibrary()
}
