/*
 * Places items by handing the leftover size to the horizontal alignment as align(0, size,
 * direction); CenterHorizontally with size 10 gives offset 5.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package app.align

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.ui.Alignment
import androidx.compose.ui.unit.LayoutDirection

/** Arrangement's spacing alignment for a horizontal [alignment] (as Arrangement.spacedBy(space, alignment) builds it). */
data class AlignmentSpacing(val alignment: Alignment.Horizontal) : Arrangement.SpacingAlignmentCalculator {
    override fun align(size: Int, layoutDirection: LayoutDirection): Int = alignment.align(0, size, layoutDirection)
}
