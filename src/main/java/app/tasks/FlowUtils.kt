package app.tasks

import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.PointerInputScope

/**
 * An R8-merged class: the base of the plain holders (DurationState, StateHolder) and the pointer-input
 * helpers; runInScope runs the block once for every gesture.
 */
open class FlowUtils {
    companion object {
        @JvmStatic
        suspend fun runInScope(scope: PointerInputScope, block: suspend AwaitPointerEventScope.() -> Unit) =
            scope.awaitEachGesture { block() }
    }
}
