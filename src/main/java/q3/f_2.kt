/*
 * Boxes a dp value as a Float. It compares, tests equality and formats raw floats by wrapping them
 * in Dp, so the results follow Dp's own rules.
 */
package q3

import androidx.compose.ui.unit.Dp

/**
 * Dp under its obfuscated name, boxed as the decompiled code holds it ([c] the value): a compares,
 * b is equals (NaN equals NaN, as Dp's), c(value) is toString ("12.0.dp").
 */
class f_2(@JvmField val c: Float) : Comparable<f_2> {
    override fun compareTo(other: f_2): Int = Dp(c).compareTo(Dp(other.c))

    companion object {
        @JvmStatic fun a(a: Float, b: Float): Int = Dp(a).compareTo(Dp(b))
        @JvmStatic fun b(a: Float, b: Float): Boolean = Dp(a) == Dp(b)
        @JvmStatic fun c(value: Float): String = Dp(value).toString()
    }
}
