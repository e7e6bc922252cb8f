/*
 * Watches one of two values read from the list holder and passes each change to the callback kept
 * in the shared state, but only starts when that state already holds a callback.
 */
package app.flow3

import androidx.compose.runtime.MutableState
import app.core.observeAsFlow
import app.rank.ListHolder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.distinctUntilChanged

class CallbackFlowLambda(
    val state: MutableState<Any?>,
    val source: ListHolder,
    val kind: Int
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        when (kind) {
            0 -> {
                if (state.value == null) return
                // Kind 0 uses the trigger collector, so the callback runs only on true values.
                observeAsFlow(CompositionScope(source, 0)).distinctUntilChanged().collect(
                    ValueCollector(state, 1)
                )
            }

            else -> {
                if (state.value == null) return
                observeAsFlow(CompositionScope(source, 1)).distinctUntilChanged().collect(
                    ValueCollector(state, 2)
                )
            }
        }
    }
}
