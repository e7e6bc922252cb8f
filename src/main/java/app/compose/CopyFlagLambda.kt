/*
 * Copies one Boolean state into another, then sets a flag state to true.
 */
package app.compose

import androidx.compose.runtime.MutableState

class CopyFlagLambda(
    private val sourceState: MutableState<Boolean>,
    private val targetState: MutableState<Boolean>,
    private val flagState: MutableState<Boolean>,
) {
    fun copy() {
        val value = sourceState.value
        targetState.value = value
        flagState.value = true
    }
}
