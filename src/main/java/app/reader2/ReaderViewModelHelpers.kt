/*
 * Each member forwards to the top-level function that does the same job, so ranges, results and
 * failures are that function's. The object holds no state of its own. Only animateFling and
 * markReaderTutorialDone act on shared state, the ReaderMotionState passed in, and
 * computeZoomOffset returns the pan as a packed Long rather than an Offset.
 */
package app.reader2

import androidx.compose.ui.geometry.Offset
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope

/**
 * The reader's pan and zoom arithmetic under the names the gesture code calls it by (GestureLambda,
 * SliderProgressCallback): each is the ReaderComposables function of the same job.
 */
object ReaderViewModelHelpers {
    /**
     * The app.reader2 qualifier matters: unqualified, the call would resolve to this member and
     * call itself. computeHalfBounds needs it for the same reason.
     */
    fun computeFitScale(aspectRatio: Float?, padding: Float, width: Float, minHeight: Float): Float =
        app.reader2.computeFitScale(aspectRatio, padding, width, minHeight)

    /** A fling velocity component kept finite and within ±9000 (clampOffset). */
    fun limitVelocity(value: Float): Float = clampOffset(value)

    fun computeHalfBounds(scale: Float, viewportWidth: Float, viewportHeight: Float, contentWidth: Float, contentHeight: Float): PanBounds =
        app.reader2.computeHalfBounds(scale, viewportWidth, viewportHeight, contentWidth, contentHeight)

    /** The pan that keeps the pinch's centroid in place (interpolatePanOffset), packed. */
    fun computeZoomOffset(offset: Offset, centroid: Offset, pan: Offset, previousScale: Float, scale: Float, width: Float, height: Float, contentWidth: Float, contentHeight: Float): Long =
        interpolatePanOffset(offset, centroid, pan, previousScale, scale, width, height, contentWidth, contentHeight).packedValue

    /**
     * coroutineScope supplies the CoroutineScope that flingAnimation runs in, and it returns only
     * after every coroutine started in that scope has finished.
     */
    suspend fun animateFling(velocity: Long, motion: ReaderMotionState, panWidth: Float, panHeight: Float, boundX: Float, boundY: Float) =
        coroutineScope { flingAnimation(velocity, motion, panWidth, panHeight, boundX, boundY) }

    /** Zoom back to 1x at the center before the slider's page shows (restartScrollAnimation). */
    fun markReaderTutorialDone(motion: ReaderMotionState, scope: CoroutineScope) = restartScrollAnimation(motion, scope)
}
