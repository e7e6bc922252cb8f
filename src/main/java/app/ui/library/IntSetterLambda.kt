/*
 * A layout callback that writes the laid-out height of the node it is attached to into an integer
 * state. kind is accepted but not kept.
 */
package app.ui.library

import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.layout.LayoutCoordinates

/**
 * The Sources page's (SourceGridContent's) height setter, an onGloballyPositioned block: the laid-out height goes into the
 * state (kind 2 the header's, kind 3 the tab row's).
 */
@Suppress("UNUSED_PARAMETER")
class IntSetterLambda(private val target: MutableIntState, kind: Int) : (Any?) -> Unit {
    override fun invoke(coordinates: Any?) {
        // The height is in pixels. Any argument that is not LayoutCoordinates makes the cast
        // throw.
        target.intValue = (coordinates as LayoutCoordinates).size.height
    }
}
