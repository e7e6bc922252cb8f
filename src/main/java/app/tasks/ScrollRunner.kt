package app.tasks

import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.ui.input.pointer.PointerInputChange
import input.pointer.Listener

/** foundation's gesture-detector helpers under the name ViewportSyncLambda calls them by. */
object ScrollRunner {
    /**
     * awaitFirstDown with requireUnconsumed false (defaults 2: only the pass is left at its default, Main), as the
     * transform gestures wait for their first finger.
     */
    @Suppress("ILLEGAL_RESTRICTED_SUSPENDING_FUNCTION_CALL")
    suspend fun awaitFirstDown(scope: Listener, @Suppress("UNUSED_PARAMETER") defaults: Int): PointerInputChange =
        scope.scope.awaitFirstDown(requireUnconsumed = false)
}
