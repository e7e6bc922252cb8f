/*
 * Writes a fixed Boolean into the reset state, but only when the visible state is false and the
 * scroll value is exactly zero.
 */
package app.compose

import app.core.AnimatedFloat
import androidx.compose.runtime.MutableState

class ScrollIdleResetLambda(
    private val targetValue: Boolean,
    private val visibleState: MutableState<Boolean>,
    private val scrollState: AnimatedFloat,
    private val resetState: MutableState<Boolean>,
) {
    fun reset() {
        if (!visibleState.value && scrollState.value == 0.0f) {
            resetState.value = targetValue
        }
    }
}
