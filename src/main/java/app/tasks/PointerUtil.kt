package app.tasks

import androidx.compose.foundation.gestures.calculateCentroid
import androidx.compose.foundation.gestures.calculateCentroidSize
import androidx.compose.ui.input.pointer.PointerEvent

/** foundation's transform-gesture helpers under the name ViewportSyncLambda calls them by. */
object PointerUtil {
    /** calculateCentroid, packed (x high, y low); Offset.Unspecified's packed value when no pointer is down. */
    fun centroid(event: PointerEvent, useCurrent: Boolean): Long = event.calculateCentroid(useCurrent).packedValue

    /** calculateCentroidSize: the pointers' mean distance from their centroid. */
    fun centroidSize(event: PointerEvent, useCurrent: Boolean): Float = event.calculateCentroidSize(useCurrent)
}
