/*
 * Detects a horizontal drag and reports how far it has moved, both while it lasts and once when it
 * ends. dragTracking waits for a press and adds up the pointer's movement. It only takes over the
 * gesture once horizontal travel is more than 16 and greater than vertical travel.
 * DragTrackingCoroutine wraps that function as a plain function of receiver and continuation.
 */
package app.shell

import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.PointerEventPass
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

internal suspend fun AwaitPointerEventScope.dragTracking(
    onDrag: (Float) -> Unit,
    onDragEnd: (Float) -> Unit,
) {
    // requireUnconsumed = false lets the press start tracking even if another handler already
    // consumed it.
    awaitFirstDown(requireUnconsumed = false)
    var accumulatedX = 0f
    var accumulatedY = 0f
    var dragging = false

    while (true) {
        val event = awaitPointerEvent(PointerEventPass.Main)
        val change = event.changes.firstOrNull() ?: break
        val delta = change.position - change.previousPosition
        accumulatedX += delta.x
        accumulatedY += delta.y
        // Example: moves of (10,2) then (8,3) sum to X 18 and Y 5, so dragging starts on the
        // second event. It is never cleared afterwards.
        if (!dragging && kotlin.math.abs(accumulatedX) > 16f && kotlin.math.abs(accumulatedX) > kotlin.math.abs(accumulatedY)) {
            dragging = true
        }
        if (dragging) {
            // Changes are consumed only after the drag is claimed, so mostly vertical gestures
            // stay available to other handlers.
            change.consume()
            onDrag(accumulatedX)
        }
        if (event.changes.none { it.pressed }) break
    }
    if (dragging) onDragEnd(accumulatedX)
}

/**
 * dragTracking as the suspend lambda PointerInputHandler builds, in its compiled form (receiver, continuation);
 * the constructor's last argument, the completion, is unused.
 */
internal class DragTrackingCoroutine(
    private val onDrag: (Float) -> Unit,
    private val onDragEnd: (Float) -> Unit,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : (AwaitPointerEventScope, Continuation<Unit>) -> Any? {
    private val block: suspend AwaitPointerEventScope.() -> Unit = { dragTracking(onDrag, onDragEnd) }

    /**
     * Runs block on the caller's thread and returns its result, or COROUTINE_SUSPENDED if it
     * suspends.
     */
    override fun invoke(scope: AwaitPointerEventScope, completion: Continuation<Unit>): Any? =
        block.startCoroutineUninterceptedOrReturn(scope, completion)
}
