/*
 * Contract for a motion target that runs animation blocks under a MutatePriority and consumes
 * float deltas.
 */
package app.tasks

import androidx.compose.foundation.MutatePriority

interface MotionDriver {
    suspend fun runAnimation(
        priority: MutatePriority,
        block: Function2<Any?, Any?, Any?>
    ): Any?
    fun consumeDelta(delta: Float): Float
    fun shouldFilterFinalFrame(): Boolean = true
    fun shouldCheckSyncFraming(): Boolean = true
    /**
     * Unlike the two flags above, this one has no default.
     */
    fun shouldFilterTimeBase(): Boolean

}
