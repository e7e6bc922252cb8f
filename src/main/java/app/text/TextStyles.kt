/*
 * Copies a TextStyle with only its font family replaced; a takes color, size, weight, style,
 * spacing, line height, alignment, direction and a defaults mask, but ignores them all.
 */
package app.text

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily

/** TextStyle.copy as ProfileSection calls it (the R8 static a with its default mask): only the font family is set. */
object TextStyles {
    @Suppress("UNUSED_PARAMETER")
    @JvmStatic fun a(
        style: TextStyle, color: Long, fontSize: Long, fontWeight: Any?, fontStyle: Any?, letterSpacing: Long, fontFamily: FontFamily?,
        lineHeight: Long, textAlign: Any?, textDirection: Any?, defaults: Int,
    ): TextStyle = style.copy(fontFamily = fontFamily)
}
