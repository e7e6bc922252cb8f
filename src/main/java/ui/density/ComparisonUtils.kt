/*
 * Compares and prints sizes kept as raw floats by rewrapping them in Dp, so ordering and text
 * match Dp's own.
 */
package ui.density

import androidx.compose.ui.unit.Dp

/**
 * A Dp held as a float (value) as the decompiled code boxes it to clamp a size (RangesKt.coerceIn), and the statics of
 * Dp fields held as floats in data classes: equality as Dp, Dp's text, and compare (Dp's compareTo: a width against a
 * breakpoint).
 */
class ComparisonUtils(@JvmField val value: Float) : Comparable<ComparisonUtils> {
    override fun compareTo(other: ComparisonUtils): Int = Dp(value).compareTo(Dp(other.value))

    companion object {
        // compareTo on Float gives 0 for two NaNs and tells 0f from -0f, unlike ==, which is the
        // equality boxed Dp values have.
        @JvmStatic fun floatEquals(a: Float, b: Float): Boolean = a.compareTo(b) == 0
        @JvmStatic fun floatToString(value: Float): String = Dp(value).toString()
        @JvmStatic fun compare(a: Float, b: Float): Int = Dp(a).compareTo(Dp(b))
    }
}
