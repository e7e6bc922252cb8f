/*
 * Eases zoom and pan offset from their starting values to a target over 180 ms, paced by Compose
 * frame times. It then snaps to the exact target and clears the owner's scaleJob.
 */
package app.reader2

import androidx.compose.runtime.withFrameNanos
import kotlinx.coroutines.CoroutineScope
import kotlin.math.pow

suspend fun CoroutineScope.smoothScrollAnimation(
    motion: ReaderMotionState,
    targetScale: Float,
    targetOffset: Long,
) {
    val zoom = motion.zoom
    val currentScale = zoom.floatValue
    // The start values are captured once, and each frame interpolates from them rather than from
    // the previous frame's result.
    val currentOffset = motion.getOffset().packedValue
    val endTime = 180000000L
    
    // Initial time
    val startTime = withFrameNanos { it }
    // A second frame is awaited, so the first step already shows some progress.
    var activeTime = withFrameNanos { it }
    
    while (true) {
        // Progress runs from 0 to 1 against the 180 ms duration, with frame times in nanoseconds.
        var tNorm = (activeTime - startTime).toFloat() / endTime
        if (tNorm < 0f) tNorm = 0f
        if (tNorm > 1f) tNorm = 1f
        
        // This is an ease-out cubic: t 0.5 gives p 0.875, so most of the change happens early.
        val p = 1f - (1f - tNorm).toDouble().pow(3.0).toFloat()
        
        // Interpolate scale
        zoom.floatValue = (
            (targetScale - currentScale) * p + currentScale
        )
        
        // Interpolate offset
        val cxBits = (currentOffset shr 32).toInt()
        val cyBits = (currentOffset and 0xffffffffL).toInt()
        val targetCxBits = (targetOffset shr 32).toInt()
        val targetCyBits = (targetOffset and 0xffffffffL).toInt()
        
        val cx = Float.fromBits(cxBits)
        val cy = Float.fromBits(cyBits)
        val targetCx = Float.fromBits(targetCxBits)
        val targetCy = Float.fromBits(targetCyBits)
        
        val interpolatedCx = (targetCx - cx) * p + cx
        val interpolatedCy = (targetCy - cy) * p + cy
        
        motion.setOffset(
            (interpolatedCx.toRawBits().toLong() shl 32) or (interpolatedCy.toRawBits().toLong() and 0xffffffffL)
        )
        
        if (tNorm >= 1f) {
            // Writing the exact target removes any float rounding left by the interpolation.
            zoom.floatValue = targetScale
            motion.setOffset(targetOffset)
            motion.scaleJob = null
            return
        }
        
        activeTime = withFrameNanos { it }
    }
}
