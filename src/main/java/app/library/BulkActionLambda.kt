/*
 * Runs one background library action picked by variant. Only variant 0 does work: it runs a
 * LibraryActionLambda on the IO dispatcher. Every other variant throws IllegalStateException.
 */
package app.library

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class BulkActionLambda(
    private val variant: Int,
    private val target: Any,
    private val first: Int,
    private val second: Int,
) {
    suspend fun invokeSuspend() {
        when (variant) {
            0 -> {
                // Any target that is not an AppContainer fails here with ClassCastException before
                // any work starts.
                val actionsController = target as app.library.AppContainer
                withContext(Dispatchers.IO) {
                    LibraryActionLambda(actionsController, second, null, 0).invokeSuspend()
                }
            }

            1, 2, 3, 4 -> throw IllegalStateException("library-copy branch: lazy list scroll position")
            else -> throw IllegalStateException("no caller in the tree: BulkActionLambda kind 5 (PageLoadCallback is out)")
        }
    }
}
