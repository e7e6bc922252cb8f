/*
 * Runs a per-frame momentum loop after a drag. Horizontal velocity pans the owner's offset within
 * clamped bounds, and vertical velocity goes to onDelta as a per-frame distance. Both velocities
 * live in shared FloatRef cells, so the caller sees them decay. The loop ends once both are at or
 * below 20 in magnitude, and the Long returned by each awaited call is used as a nanosecond frame
 * time.
 */
package app.reader2

import app.flow3.SwitchMapper
import b2.b_2
import b2.f
import app.core.c1_2
import kotlinx.coroutines.CoroutineScope
import kotlin.jvm.internal.Ref
import kotlin.math.absoluteValue
import kotlin.math.pow
import kotlin.ranges.coerceIn

suspend fun CoroutineScope.decayAnimation(
    velocityX: Ref.FloatRef,
    velocityY: Ref.FloatRef,
    owner: ReaderMotionState,
    panWidth: Float,
    panHeight: Float,
    onDelta: (Float) -> Unit,
) {
    val vx = velocityX
    val vy = velocityY
    var lastFrameTime = 0L
    
    // Nothing moves if neither axis starts above 20, so no frame is awaited.
    if (!(vx.element.absoluteValue > 20f || vy.element.absoluteValue > 20f)) {
        return
    }
    
    var activeFrameTime = c1_2.a(coroutineContext).g(SwitchMapper(16)) as Long
    
    while (true) {
        // The first pass only records the frame time; movement starts on the second frame, once a
        // time difference exists.
        if (lastFrameTime != 0L) {
            var dt = (activeFrameTime - lastFrameTime).toFloat() / 1000000000.0f
            // Capping dt at 50 ms keeps a stalled frame from causing one large jump.
            dt = dt.coerceIn(0f, 0.05f)
            
            if (vx.element.absoluteValue > 20f) {
                val currentOffset = owner.getOffset()
                val velX = vx.element * dt
                val targetOffset = b_2.f(
                    currentOffset,
                    (velX.toRawBits().toLong() shl 32) or (0.0f.toRawBits().toLong() and 0xffffffffL)
                )
                
                val currentScale = owner.zoom.h()
                val clampedOffset = clampPanOffset(
                    targetOffset, 
                    currentScale, 
                    panWidth, 
                    panHeight, 
                    panWidth, 
                    panHeight
                )
                
                val newX = Float.fromBits((clampedOffset shr 32).toInt())
                
                // Only the horizontal offset is kept; the vertical one is set to 0
                owner.setOffset((newX.toRawBits().toLong() shl 32) or (0.0f.toRawBits().toLong() and 0xffffffffL))
                
                val targetXFloat = Float.fromBits((targetOffset shr 32).toInt())
                
                // Hitting a pan bound stops horizontal momentum, so later frames do not keep
                // pushing against the edge.
                if (newX != targetXFloat) {
                    vx.element = 0f
                }
            }
            
            if (vy.element.absoluteValue > 20f) {
                val deltaY = vy.element * dt
                onDelta(deltaY)
            }
            
            // Decay does not depend on frame rate: at dt 1/60 each frame scales by 0.88, and at
            // the 50 ms cap by 0.88^3, about 0.68. Starting from 1000 at 60 fps, about 31 frames
            // pass before the speed reaches 20.
            val decayFactor = 0.88f.pow(dt * 60f)
            vx.element *= decayFactor
            vy.element *= decayFactor
        }
        
        lastFrameTime = activeFrameTime
        
        if (!(vx.element.absoluteValue > 20f || vy.element.absoluteValue > 20f)) {
            return
        }
        
        activeFrameTime = c1_2.a(coroutineContext).g(SwitchMapper(16)) as Long
    }
}
