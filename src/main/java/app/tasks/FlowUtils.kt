/*
 * Offers static pointer-input entry points. detectGestures wraps each gesture's
 * AwaitPointerEventScope in a Listener and passes it to the reader's handler. runInScope feeds
 * that through awaitEachGesture, so the handler starts afresh for every gesture.
 */
package app.tasks

import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.PointerInputScope
import app.reader2.ViewportSyncLambda
import input.pointer.Listener

/**
 * An R8-merged class: the base of the plain holders (DurationState, StateHolder) and the pointer-input
 * helpers; runInScope runs the block once for every gesture.
 */
open class FlowUtils {
    companion object {
        /**
         * awaitEachGesture waits until every pointer is up before calling the block again, so one
         * block call never spans two gestures.
         */
        @JvmStatic
        suspend fun runInScope(scope: PointerInputScope, block: suspend AwaitPointerEventScope.() -> Unit) =
            scope.awaitEachGesture { block() }

        /**
         * Runs the reader's gesture loop (ViewportSyncLambda) once for every gesture; it was a lambda on the pointer
         * scope and still waits only on that scope's events (Listener).
         */
        @Suppress("ILLEGAL_RESTRICTED_SUSPENDING_FUNCTION_CALL")
        @JvmStatic
        @JvmName("detectGestures")
        internal suspend fun detectGestures(scope: PointerInputScope, block: ViewportSyncLambda) =
            runInScope(scope) { block(Listener(this)) }
    }
}
