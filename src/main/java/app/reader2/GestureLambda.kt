/*
 * Handles two reader gestures chosen by caseId: id 0 starts a fling when a drag is released, and
 * any other id applies one pinch-zoom step. Both read and write the shared ReaderMotionState. Both
 * size the page with computeFitScale from the stored scale and zoomLimit.
 */
package app.reader2

import androidx.compose.ui.geometry.Offset
import app.core.Velocity
import input.pointer.PageMetrics
import app.input.PageMetricsNode
import app.input.boundsSize
import app.units.velocityOf

import kotlin.math.abs

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class GestureLambda(
    private val motion: ReaderMotionState,
    private val state: Any?,
    private val scale: Float?,
    private val zoomLimit: Float,
    private val caseId: Int,
) : (Any?, Any?, Any?) -> Unit {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?) {
        when (caseId) {
            0 -> {
                val scope = state as CoroutineScope
                val velocity = p1 as Velocity
                val imageWidth = p2 as Float
                val imageHeight = p3 as Float
                val targetScale = ReaderViewModelHelpers.computeFitScale(scale, zoomLimit, imageWidth, imageHeight)
                // Each velocity component is limited on its own before the two are packed.
                val limited = velocityOf(ReaderViewModelHelpers.limitVelocity(velocity.x), ReaderViewModelHelpers.limitVelocity(velocity.y))
                // Packed as an offset: x in the high 32 bits, y in the low 32 bits
                val flingOffset = (limited.x.toRawBits().toLong() shl 32) or (limited.y.toRawBits().toLong() and 0xffffffffL)
                // A fling starts only when the page can pan at the current zoom and the speed on
                // either axis is above 90. Slower releases start nothing.
                if (ReaderViewModelHelpers.computeHalfBounds(motion.zoom.floatValue, imageWidth, imageHeight, imageWidth, targetScale).isPannable()
                    && (abs(Float.fromBits((flingOffset shr 32).toInt())) > 90f
                    || abs(Float.fromBits((flingOffset and 0xffffffffL).toInt())) > 90f)) {
                    // Cancels any running fling or scale job first so two jobs never move the
                    // offset at once. The new job is stored so cancelJobs can stop it later.
                    motion.cancelJobs()
                    motion.flingJob = scope.launch {
                        ReaderViewModelHelpers.animateFling(flingOffset, motion, imageWidth, imageHeight, imageWidth, targetScale)
                    }
                }
            }
            else -> {
                val metrics = state as PageMetrics
                val offset = p1 as Offset
                val gestureOffset = p2 as Offset
                val zoom = p3 as Float
                val current = motion.zoom
                // Multiplies the zoom by the gesture factor and clamps it to 1 to 5. For example,
                // zoom 4 with factor 1.5 gives 6, which is stored as 5.
                val nextZoom = (current.floatValue * zoom).coerceIn(1f, 5f)
                val currentOffset = motion.getOffset()
                val currentZoom = current.floatValue
                // boundsSize packs the width in the high 32 bits and the height in the low 32
                // bits, both as integers.
                val bounds = (metrics as PageMetricsNode).boundsSize.packedValue
                val width = (bounds shr 32).toInt().toFloat()
                val height = (bounds and 0xffffffffL).toInt().toFloat()
                // The new offset is computed before zoom is written, because currentZoom must
                // still hold the zoom from before the gesture.
                val updated = ReaderViewModelHelpers.computeZoomOffset(
                    currentOffset, offset, gestureOffset, currentZoom, nextZoom, width, height, width,
                    ReaderViewModelHelpers.computeFitScale(scale, zoomLimit, width, height),
                )
                current.floatValue = nextZoom
                motion.setOffset(updated)
            }
        }
    }

}
