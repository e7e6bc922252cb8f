/*
 * Callback that stores a reported height at a fixed page index in a list of nullable heights held
 * by a MutableState.
 */
package g0

import androidx.compose.runtime.MutableState

/**
 * A merged callback; kind 2 (the library pager's page) stores a page's measured height at its index in the list that
 * state holds (growing it with nulls), so the page's estimate gives way to it.
 */
class a0_2(private val state: MutableState<Any?>, private val page: Int, private val kind: Int) : (Int) -> Unit {
    override fun invoke(height: Int) {
        @Suppress("UNCHECKED_CAST")
        val heights = ArrayList(state.value as List<Int?>)
        while (heights.size <= page) heights.add(null)
        // Page 2 over [10] pads to [10, null, null]; a differing height then stores the copy with
        // slot 2 set, an equal one leaves the state alone.
        if (heights[page] != height) state.value = heights.also { it[page] = height }
    }
}
