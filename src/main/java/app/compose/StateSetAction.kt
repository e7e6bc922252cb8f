/*
 * Wraps a boolean state as a no-argument action that sets it to true, which is how a page opens
 * its dialog.
 */
package app.compose

import androidx.compose.runtime.MutableState

/** Opens a page's dialog by setting its state (kind 7: Settings › Custom lists' New list opens the name dialog). */
class StateSetAction(private val state: MutableState<Boolean>, private val kind: Int) : () -> Unit {
    override fun invoke() {
        // Only ever writes true, so invoking it again while the dialog is open leaves the state
        // true.
        state.value = true
    }
}
