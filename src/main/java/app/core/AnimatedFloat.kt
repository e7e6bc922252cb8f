/*
 * Keeps a single float in snapshot state by delegating MutableFloatState, so composables that read
 * it recompose when it is written. The named methods are plain read and write aliases.
 */
package app.core

import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.mutableFloatStateOf

/** A float held in the real snapshot state (mutableFloatStateOf); getFloat/setFloat are its Java names. */
class AnimatedFloat(initial: Float) : MutableFloatState by mutableFloatStateOf(initial) {
    fun getFloat(): Float = floatValue
    /** The value as the fling and decay animations read it. */
    fun h(): Float = floatValue

    /**
     * The write goes into snapshot state, so inside a snapshot other readers see it only once that
     * snapshot is applied.
     */
    fun setFloat(value: Float) {
        floatValue = value
    }
}
