/*
 * Returns the smaller side of a packed Size, taking both halves through abs; for example width 30
 * and height 12 give 12.
 */
package geometry

import androidx.compose.ui.util.unpackFloat1
import androidx.compose.ui.util.unpackFloat2
import kotlin.math.abs

/** ui.geometry Size helpers for the decompiled code, on the packed value: minSide is Size.minDimension. */
object SizeUtils {
    @JvmStatic
    fun minSide(size: Long): Float = minOf(abs(unpackFloat1(size)), abs(unpackFloat2(size)))
}
