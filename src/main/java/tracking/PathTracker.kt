/*
 * Adapts Compose's VelocityTracker for callers that pass two floats packed into one Long,
 * recording positions and giving velocities in that same packed form.
 */
package tracking

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.util.VelocityTracker
import androidx.compose.ui.unit.Velocity

/**
 * ui's VelocityTracker under the name ViewportSyncLambda uses: samples.add(time, position) is addPosition, reset is
 * resetTracking, calculateVelocity(maximum) takes and gives packed velocities (x in the high 32 bits, y in the low).
 */
class PathTracker(@Suppress("UNUSED_PARAMETER") defaults: Int) {
    private val tracker = VelocityTracker()

    @JvmField val samples = Samples()

    inner class Samples {
        fun add(timeMillis: Long, position: Offset) = tracker.addPosition(timeMillis, position)
    }

    fun reset() = tracker.resetTracking()

    fun calculateVelocity(maximum: Long): Long {
        // Each axis of the result is clamped to the unpacked maximum. For example, halves holding
        // the raw bits of 8000f cap both x and y at 8000.
        val velocity = tracker.calculateVelocity(Velocity(Float.fromBits((maximum shr 32).toInt()), Float.fromBits(maximum.toInt())))
        // Masking y's bits keeps a negative y from filling the high half where x lives.
        return (velocity.x.toRawBits().toLong() shl 32) or (velocity.y.toRawBits().toLong() and 0xffffffffL)
    }
}
