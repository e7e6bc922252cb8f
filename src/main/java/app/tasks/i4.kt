/*
 * Exposes FlowUtils.detectGestures as the static method d, handing it the pointer scope and the
 * gesture block unchanged and returning its result.
 */
package app.tasks

import androidx.compose.ui.input.pointer.PointerInputScope
import app.reader2.ViewportSyncLambda

/** foundation's awaitEachGesture under its obfuscated name, as the webtoon list's ReaderGestureHandler runs its gesture loop. */
object i4 {
    @JvmStatic
    @JvmName("d")
    internal suspend fun d(scope: PointerInputScope, block: ViewportSyncLambda) = FlowUtils.detectGestures(scope, block)
}
