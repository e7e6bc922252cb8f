/*
 * Collects one of four values read from the extension installer, chosen by kind, and passes each
 * distinct change to the callback in the shared state. Each kind fixes both the filter index and
 * the collector form, so the two numbers must be changed together.
 */
package app.flow3

import androidx.compose.runtime.MutableState
import app.core.observeAsFlow
import app.installer.ExtensionInstaller
import app.installer.FilterLambda
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.distinctUntilChanged

class ValueFlowLambda(
    val kind: Int,
    val state: MutableState<Any?>,
    val source: ExtensionInstaller
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        when (kind) {
            0 -> {
                // If there is no callback at the start, nothing is collected, and a callback set
                // later is not picked up by this invocation.
                if (state.value == null) return
                observeAsFlow(FilterLambda(source, 1)).distinctUntilChanged().collect(
                    ValueCollector(state, 0)
                )
            }

            1 -> {
                if (state.value == null) return
                observeAsFlow(FilterLambda(source, 2)).distinctUntilChanged().collect(
                    ValueCollector(state, 4)
                )
            }

            2 -> {
                if (state.value == null) return
                observeAsFlow(FilterLambda(source, 3)).distinctUntilChanged().collect(
                    ValueCollector(state, 5)
                )
            }

            else -> {
                if (state.value == null) return
                observeAsFlow(FilterLambda(source, 4)).distinctUntilChanged().collect(
                    ValueCollector(state, 6)
                )
            }
        }
    }
}
