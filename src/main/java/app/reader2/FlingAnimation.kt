/*
 * Animates a fling whose velocity is packed in one Long, with x in the high 32 bits and y in the
 * low 32 bits as raw float bits. Each frame moves the owner's offset by velocity times dt, clamps
 * it to the pan and webtoon bounds, and writes it back. The velocity then decays by 0.88 per 1/60
 * s and is zeroed on any axis that hit a bound. The loop ends once both components are at or below
 * 20.
 */
package app.reader2

import app.flow3.SwitchMapper
import b2.b_2
import b2.f
import b2.g
import app.core.c1_2
import kotlinx.coroutines.CoroutineScope
import kotlin.math.absoluteValue
import kotlin.math.pow
import kotlin.ranges.coerceIn

suspend fun CoroutineScope.flingAnimation(
    initialVelocity: Long,
    owner: ReaderMotionState,
    panWidth: Float,
    panHeight: Float,
    webtoonBoundX: Float,
    webtoonBoundY: Float,
) {
    var velocity = initialVelocity
    var lastFrameTime = 0L
    val vx = Float.fromBits((velocity shr 32).toInt())
    val vy = Float.fromBits(velocity.toInt())
    
    // A fling at or below 20 on both axes returns before any frame is awaited.
    if (!(vx.absoluteValue > 20f || vy.absoluteValue > 20f)) {
        return
    }
    
    var activeFrameTime = c1_2.a(coroutineContext).g(SwitchMapper(16)) as Long
    
    while (true) {
        // The first frame only sets the time base, so the first movement uses a real frame
        // interval.
        if (lastFrameTime == 0L) {
            lastFrameTime = activeFrameTime
        } else {
            var dt = (activeFrameTime - lastFrameTime).toFloat() / 1000000000.0f
            // The 50 ms cap stops a long pause from moving the page in one step.
            dt = dt.coerceIn(0f, 0.05f)
            
            val currentOffset = owner.getOffset()
            val targetOffset = b_2.f(currentOffset, b_2.g(dt, velocity))
            
            val currentScale = owner.zoom.h()
            val clampedOffset = clampPanOffset(
                targetOffset, 
                currentScale, 
                panWidth, 
                panHeight, 
                webtoonBoundX, 
                webtoonBoundY
            )
            
            owner.setOffset(clampedOffset)
            
            val clampedX = Float.fromBits((clampedOffset shr 32).toInt())
            val clampedY = Float.fromBits(clampedOffset.toInt())
            val targetX = Float.fromBits((targetOffset shr 32).toInt())
            val targetY = Float.fromBits(targetOffset.toInt())
            val velX = Float.fromBits((velocity shr 32).toInt())
            val velY = Float.fromBits(velocity.toInt())
            
            // Stop the velocity on an axis whose offset was clamped
            val resultX = if (clampedX == targetX) velX else 0f
            // Example: if x was clamped at an edge but y was not, the new velocity is (0, velY),
            // so only vertical drift continues.
            val resultY = if (clampedY == targetY) velY else 0f
            
            val combinedOffset = (resultX.toRawBits().toLong() shl 32) or (resultY.toRawBits().toLong() and 0xffffffffL)
            // This is the same decay as the drag momentum loop: 0.88 at 1/60 s, and about 0.68 at
            // the 50 ms cap.
            val speedFactor = 0.88f.pow(dt * 60f)
            velocity = b_2.g(speedFactor, combinedOffset)
            lastFrameTime = activeFrameTime
        }
        
        val finalVx = Float.fromBits((velocity shr 32).toInt())
        val finalVy = Float.fromBits(velocity.toInt())
        if (!(finalVx.absoluteValue > 20f || finalVy.absoluteValue > 20f)) {
            return
        }
        
        activeFrameTime = c1_2.a(coroutineContext).g(SwitchMapper(16)) as Long
    }
}
