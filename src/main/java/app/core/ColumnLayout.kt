/*
 * Delegates every MutableIntState member to one mutableIntStateOf, so writes recompose readers.
 */
package app.core

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.mutableIntStateOf

/** The onboarding pager's page number: an int state (mutableIntStateOf), also read as intValue(). */
class ColumnLayout(value: Int) : MutableIntState by mutableIntStateOf(value) {
    /**
     * This function sits beside the intValue property; Java sees them as intValue() and
     * getIntValue().
     */
    fun intValue(): Int = intValue
}
