/*
 * Wraps a Density by delegation and adds short-named conversions between dp floats and pixels. of
 * returns an existing wrapper as is and otherwise wraps the value as a Density; any other value,
 * null included, fails the cast.
 */
package q3

import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp

/**
 * Density under its obfuscated name, over the real one that LocalDensity holds ([of] wraps it where the
 * decompiled code casts): o0 is Dp.roundToPx, b0 Dp.toPx, R Int.toDp (as its float), X fontScale.
 */
class c_2(density: Density) : Density by density {
    fun o0(dp: Float): Int = Dp(dp).roundToPx()
    fun b0(dp: Float): Float = Dp(dp).toPx()
    fun R(px: Int): Float = px.toDp().value
    fun X(): Float = fontScale

    companion object {
        @JvmStatic fun of(value: Any?): c_2 = value as? c_2 ?: c_2(value as Density)
    }
}
