/*
 * Adapters between Compose Color and its packed Long form: colours travel as Long bits and are
 * wrapped in Color only to describe or alter them, and ColorFilter simply holds such a packed
 * colour.
 */
package graphics

import androidx.compose.ui.graphics.Color as ComposeColor

/** Color's statics as data classes with packed colour fields use them: a hash seed and the colour's text. */
object Color {
    @JvmField val HASH_SEED: Int = 0
    /**
     * toULong keeps the bit pattern, so describe gives Color's own text for the same colour.
     */
    @JvmStatic fun describe(value: Long): String = ComposeColor(value.toULong()).toString()

    /** Black, packed: an icon path's fill (ColorFilter). */
    @JvmField val Black: Long = ComposeColor.Black.value.toLong()

    /** White, packed: the reader overlay's text and icon colour. */
    @JvmField val defaultColor: Long = ComposeColor.White.value.toLong()

    /** color, packed, with its alpha set to alpha. */
    @JvmStatic fun copy(alpha: Float, color: Long): Long = ComposeColor(color.toULong()).copy(alpha = alpha).value.toLong()
}

/** SolidColor under the name the decompiled icon getters fill a path with (a packed colour). */
class ColorFilter(@JvmField val color: Long)
