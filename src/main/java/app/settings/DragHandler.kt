/*
 * Each call overwrites the offset with the latest amount instead of adding to it, and expanded is
 * fixed at construction, so a handler built while expanded never moves the handle however long the
 * drag lasts.
 */
package app.settings

import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState

/**
 * PointerInputHandler's drag callback: while the finger moves, flags the drag, makes the handle
 * follow the horizontal travel (unless the drawer is expanded) and reports it to both listeners.
 */
class DragHandler(
    private val expanded: Boolean,
    private val onDrag: (Float) -> Unit,
    private val onScroll: (Float) -> Unit,
    private val dragState: MutableState<Boolean>,
    private val offsetState: MutableFloatState,
) : (Float) -> Unit {
    override fun invoke(amount: Float) {
        dragState.value = true
        if (!expanded) offsetState.floatValue = amount
        onDrag(amount)
        onScroll(amount)
    }
}
