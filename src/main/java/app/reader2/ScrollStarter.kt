/*
 * Toggles zoom on a tap: above 1.05 the target scale is 1.0, and otherwise it is 2.5. For 2.5, a
 * pan offset is derived from targetOffset and the view size and clamped to the pan bounds. It then
 * cancels the owner's running jobs and launches smoothScrollAnimation, keeping the job in
 * owner.scaleJob.
 */
package app.reader2

import app.anilist.ReaderMode
import app.model.MainUiState
import b2.b_2
import b2.a
import b2.e
import b2.g
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import input.pointer.b0_2
import input.pointer.m0_2
import input.pointer.A

class ScrollStarter(
    val velocityThreshold: Float,
    val pageMetrics: b0_2,
    val state: MainUiState,
    val owner: ReaderMotionState,
    val scope: CoroutineScope,
    val startVelocity: Float?,
    val startOffset: Float,
) : (b_2) -> Unit {
    override fun invoke(targetOffset: b_2) {
        // Example: velocityThreshold 2.5 gives a target of 1.0, while 1.0 gives 2.5.
        val targetScale = if (velocityThreshold > 1.05f) 1.0f else 2.5f
        
        // If scale is 1.0, target offset is packed 0f
        val initialOffset = if (targetScale == 1.0f) {
            0L
        } else {
            val localOffset = targetOffset.a
            val size = (pageMetrics as m0_2).A
            val width = (size shr 32).toInt().toFloat()
            // The size packs two 32-bit integers, with width in the high half and height in the
            // low half.
            val height = (size and 0xffffffffL).toInt().toFloat()
            
            val cx = width / 2.0f
            val cy = height / 2.0f
            
            // Vertical pan bound: computed in paged mode, else the view height
            val typicalWebtoonMaxX = if (state.readerMode == ReaderMode.PAGED) {
                computeFitScale(startVelocity, startOffset, width, height)
            } else {
                height
            }
            
            // Pan offset that keeps the tapped point in place after zooming around the center
            val topVec = (cx.toRawBits().toLong() shl 32) or (cy.toRawBits().toLong() and 0xffffffffL)
            val diffPacked = b_2.g(targetScale - 1.0f, b_2.e(topVec, localOffset))
            
            // The x size and x bound both use the view width, while the y bound is the value
            // chosen above.
            val clamped = clampPanOffset(diffPacked, targetScale, width, height, width, typicalWebtoonMaxX)
            
            // In webtoon mode only the horizontal part is kept, and y is packed as 0f.
            if (state.readerMode == ReaderMode.WEBTOON) {
                val xBits = Float.fromBits((clamped shr 32).toInt())
                (xBits.toRawBits().toLong() shl 32) or (0.0f.toRawBits().toLong() and 0xffffffffL)
            } else {
                clamped
            }
        }
        
        val launchScope = scope
        // Cancelling first means only one animation writes zoom and offset at a time.
        owner.cancelJobs()
        owner.scaleJob = launchScope.launch {
            // smoothScrollAnimation sets scaleJob back to null once it reaches the target.
            smoothScrollAnimation(owner, targetScale, initialOffset)
        }
    }
}
