/*
 * Delegates every PaddingValues member to the wrapped values and adds c, the bottom padding as a
 * float; equality and hashing follow the wrapped values.
 */
package e0

import androidx.compose.foundation.layout.PaddingValues

/** PaddingValues as the decompiled code holds it (the real one wrapped): c is calculateBottomPadding, as its dp float. */
class j1_2(private val values: PaddingValues) : PaddingValues by values {
    fun c(): Float = calculateBottomPadding().value
    override fun equals(other: Any?): Boolean = other is j1_2 && other.values == values
    override fun hashCode(): Int = values.hashCode()
}
