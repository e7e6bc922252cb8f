/*
 * Boxes a packed colour Long and keeps packed colour constants and conversions in its companion.
 * Each Long is a Color's ULong value read as signed, so Color(a.toULong()) restores it.
 */
package c2

import androidx.compose.ui.graphics.Color

/**
 * ui.graphics Color under its obfuscated name, boxed as the decompiled code holds it ([a] the packed
 * value); b Black, c White, f Transparent, g Unspecified, b(alpha, color) copy(alpha = ..).
 * a(value) unboxes a real Color read from a composition local.
 */
class u_2(@JvmField val a: Long) {
    companion object {
        @JvmField val b: Long = Color.Black.value.toLong()
        @JvmField val c: Long = Color.White.value.toLong()
        @JvmField val f: Long = Color.Transparent.value.toLong()
        @JvmField val g: Long = Color.Unspecified.value.toLong()
        @JvmField val h: Int = 0
        @JvmField val DEFAULT_FILL: Long = b

        /**
         * b keeps the colour channels, replaces only the alpha, and returns the new packed value.
         */
        @JvmStatic fun b(alpha: Float, color: Long): Long = Color(color.toULong()).copy(alpha = alpha).value.toLong()
        @JvmStatic fun a(value: Any?): Long = (value as Color).value.toLong()
    }
}
