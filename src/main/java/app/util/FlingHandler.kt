/*
 * Marks the drag as over and zeroes the stored offset before it passes the release amount to
 * onFling, so the callback runs with the handle already at rest.
 */
package app.util

import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState

/**
 * PointerInputHandler's release callback: ends the drag, lets the handle spring back and reports
 * the total horizontal travel.
 */
class FlingHandler(
    @Suppress("unused") private val expanded: Boolean,
    private val onFling: (Float) -> Unit,
    private val dragState: MutableState<Boolean>,
    private val offsetState: MutableFloatState,
) : (Float) -> Unit {
    override fun invoke(amount: Float) {
        dragState.value = false
        offsetState.floatValue = 0f
        onFling(amount)
    }
}
