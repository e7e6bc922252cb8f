/*
 * Passes each emitted value to a callback that is read from the shared state at emit time, so a
 * replaced callback takes effect on the next emission; kind picks the value form.
 */
package app.flow3

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.flow.FlowCollector

class ValueCollector(
    val state: MutableState<Any?>,
    val kind: Int
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when (kind) {
            0,
            2,
            6 -> {
                val cb = state.value as Function1<Int, Unit>?
                cb?.invoke((value as Number).toInt())
            }

            1,
            5 -> {
                val cb = state.value as Function0<Unit>?
                if (value as Boolean) {
                    cb?.invoke()
                }
            }

            else -> {
                val cb = state.value as Function1<Int, Unit>?
                (value as Int?)?.let { cb?.invoke(it) }
            }
        }
    }
}
