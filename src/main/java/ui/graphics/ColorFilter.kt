/*
 * Turns a packed colour Long into a SolidColor brush once, at construction, which the icon builder
 * then uses as a path's fill.
 */
package ui.graphics

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor

/** ui.graphics SolidColor (a path's fill) under the name the hand-built icons construct it by, from a packed colour. */
class ColorFilter(color: Long) {
    @JvmField val brush = SolidColor(Color(color.toULong()))
}
