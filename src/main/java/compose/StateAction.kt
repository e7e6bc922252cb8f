/*
 * Writes a drawer mode into shared state on each call; the kind chosen at construction picks the
 * mode.
 */
package compose

import androidx.compose.runtime.MutableState
import app.shell.DrawerMode

/** The shell's drawer setters (MainScreenContent): kind 9 opens the overlay drawer, 10 closes it. */
class StateAction(private val state: MutableState<DrawerMode>, private val kind: Int) : () -> Unit {
    override fun invoke() {
        // Any kind other than 9 closes the drawer.
        state.value = if (kind == 9) DrawerMode.OVERLAY else DrawerMode.CLOSED
    }
}
