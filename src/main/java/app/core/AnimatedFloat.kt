package app.core

import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.mutableFloatStateOf

/** A float held in the real snapshot state (mutableFloatStateOf); getFloat/setFloat are its Java names. */
class AnimatedFloat(initial: Float) : MutableFloatState by mutableFloatStateOf(initial) {
    fun getFloat(): Float = floatValue
    fun setFloat(value: Float) {
        floatValue = value
    }
}
