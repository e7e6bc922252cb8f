/*
 * Holds the reader's zoom, its pan offset and the fling and scale jobs that animate them. The
 * gesture, slider and stop callbacks in this package share one instance.
 */
package app.reader2

import app.core.AnimatedFloat
import androidx.compose.ui.geometry.Offset
import androidx.compose.runtime.mutableStateOf
import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope

class ReaderMotionState {
    @JvmField val zoom = AnimatedFloat(1f)
    /**
     * Kept as Compose state so reads during composition recompose when it changes. setOffset takes
     * the packed Long form.
     */
    private val offset = mutableStateOf(Offset(0L))
    var flingJob: Job? = null
    var scaleJob: Job? = null
    fun getOffset(): Offset = offset.value
    fun setOffset(value: Long) {
        offset.value = Offset(value)
    }
    /** Eases zoom and offset to the targets (smoothScrollAnimation, 180 ms). */
    suspend fun animateTo(scale: Float, offset: Offset) = coroutineScope {
        smoothScrollAnimation(this@ReaderMotionState, scale, offset.packedValue)
    }

    fun cancelJobs() {
        flingJob?.cancel()
        flingJob = null
        scaleJob?.cancel()
        // Clearing the references after cancelling leaves no stale job handle behind.
        scaleJob = null
    }
}
