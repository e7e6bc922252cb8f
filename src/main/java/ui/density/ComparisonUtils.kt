package ui.density

import androidx.compose.ui.unit.Dp

/** Dp fields held as floats in data classes: equality as Dp compares them, and Dp's text. */
object ComparisonUtils {
    @JvmStatic fun floatEquals(a: Float, b: Float): Boolean = a.compareTo(b) == 0
    @JvmStatic fun floatToString(value: Float): String = Dp(value).toString()
}
