/*
 * Wraps an AwaitPointerEventScope so gesture code can await events and read the size and touch
 * slop through small holder objects.
 */
package input.pointer

import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.PointerEvent

/**
 * ui's AwaitPointerEventScope (the pointer handler's coroutine) under the name ViewportSyncLambda takes it by:
 * awaitEvent(pass) is awaitPointerEvent, layout.size the bounds (IntSize packed: width high, height low),
 * viewConfiguration().touchSlop() the touch slop.
 */
class Listener(@JvmField val scope: AwaitPointerEventScope) {
    // The gesture loop runs inside the restricted pointer coroutine (FlowUtils.detectGestures), as the lambda it was.
    @Suppress("ILLEGAL_RESTRICTED_SUSPENDING_FUNCTION_CALL")
    suspend fun awaitEvent(pass: SelectionPhase): PointerEvent = scope.awaitPointerEvent(pass)

    /**
     * Builds a fresh Bounds on each read, from the scope's size at that moment.
     */
    val layout: Bounds get() = Bounds(scope.size.packedValue)

    /**
     * Likewise builds a fresh Slop on each call; the touch slop is in pixels.
     */
    fun viewConfiguration(): Slop = Slop(scope.viewConfiguration.touchSlop)

    class Bounds(val size: Long)

    class Slop(private val slop: Float) {
        fun touchSlop(): Float = slop
    }
}
