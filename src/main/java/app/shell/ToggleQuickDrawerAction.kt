/*
 * Toggles the quick drawer according to its current mode. From CLOSED, it briefly shows the drawer
 * at the threshold offset, calls onOpened, and then puts the visibility and offset back. From
 * OVERLAY, it passes the same state to settleDrawer with onClosed.
 */
package app.shell

import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.withFrameNanos
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class ToggleQuickDrawerAction(
    private val mode: DrawerMode,
    private val threshold: Float,
    private val scope: CoroutineScope,
    private val onOpened: () -> Unit,
    private val visibleState: MutableState<Boolean>,
    private val offsetState: MutableFloatState,
    private val onClosed: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        when (mode) {
            // The opened state lasts only for the two frames below; it is then reset inside the
            // same launched coroutine.
            DrawerMode.CLOSED -> scope.launch {
                visibleState.value = true
                offsetState.floatValue = threshold
                onOpened()
                // Let two frames pass before resetting the drawer state.
                withFrameNanos { }
                withFrameNanos { }
                visibleState.value = false
                offsetState.floatValue = 0f
            }

            // onOpened is not called on this path; only onClosed is passed on.
            DrawerMode.OVERLAY -> settleDrawer(
                threshold,
                scope,
                visibleState,
                offsetState,
                onClosed,
            )
        }
    }
}
