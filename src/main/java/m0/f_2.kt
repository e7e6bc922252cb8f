/*
 * Builds a rounded-corner shape from a plain float corner size, taken as dp.
 */
package m0

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.unit.dp

/** RoundedCornerShapeKt under its obfuscated name: a is RoundedCornerShape(size). */
object f_2 {
    @JvmStatic fun a(size: Float): RoundedCornerShape = RoundedCornerShape(size.dp)
}
