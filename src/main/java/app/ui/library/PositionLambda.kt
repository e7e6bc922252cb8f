/*
 * Invoked as a layout callback, it copies the node's measured height in pixels into a shared
 * MutableIntState for whoever reads that state.
 */
package app.ui.library

import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.layout.LayoutCoordinates

/**
 * Where the library's top overlay measured a column (kind 0 the header, 1 the tab row): its height in pixels into
 * state, so the pager's pages start below them.
 */
class PositionLambda(private val state: MutableIntState, private val kind: Int) : (LayoutCoordinates) -> Unit {
    override fun invoke(coordinates: LayoutCoordinates) {
        // Comparing first means an unchanged height makes no state write.
        if (state.intValue != coordinates.size.height) state.intValue = coordinates.size.height
    }
}
