package app.compose

import androidx.compose.runtime.MutableState

/** Flips a shown/hidden state (kind 0: the Find source sheet's Edit search title shows or hides the search field). */
class ExpandedToggle(private val state: MutableState<Boolean>, private val kind: Int) : () -> Unit {
    override fun invoke() {
        state.value = !state.value
    }
}
