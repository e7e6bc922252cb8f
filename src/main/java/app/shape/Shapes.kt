/*
 * Shapes, CornerShapes and RoundedShapes each expose the same factory, so any of the three names
 * yields a RoundedCornerShape with that radius on every corner; the Number goes through toFloat
 * before becoming dp, so rounded(4) and rounded(4.5) give 4 dp and 4.5 dp corners.
 */
package app.shape

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.dp

/** RoundedCornerShape(radius) under the names the callers use (radius in dp, Int or float); rectangle is RectangleShape. */
object Shapes {
    @JvmField val rectangle: Shape = RectangleShape
    @JvmStatic fun rounded(radius: Number): RoundedCornerShape = RoundedCornerShape(radius.toFloat().dp)
}

object CornerShapes {
    @JvmStatic fun rounded(radius: Number): RoundedCornerShape = RoundedCornerShape(radius.toFloat().dp)
}

/** The same under the name RoundedShapes. */
object RoundedShapes {
    @JvmStatic fun rounded(radius: Number): RoundedCornerShape = RoundedCornerShape(radius.toFloat().dp)
}
