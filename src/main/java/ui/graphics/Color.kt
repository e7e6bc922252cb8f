/*
 * Converts Compose colours to and from the raw Long that icon-building code passes around;
 * withAlpha unpacks the Long, replaces only the alpha, and packs the result again.
 */
package ui.graphics

import androidx.compose.ui.graphics.Color as RealColor

/** ui.graphics Color under the name the hand-built icons read it by, packed: solid Black, unset Unspecified, withAlpha copy(alpha). */
object Color {
    @JvmField val solid: Long = RealColor.Black.value.toLong()
    @JvmField val unset: Long = RealColor.Unspecified.value.toLong()

    @JvmStatic fun withAlpha(alpha: Float, color: Long): Long = RealColor(color.toULong()).copy(alpha = alpha).value.toLong()
}
