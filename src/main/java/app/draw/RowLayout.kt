package app.draw

import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape

/** R8-merged ui/foundation modifiers under the name the callers use: clip and background (colour as its packed long). */
object RowLayout {
    @JvmStatic fun clip(modifier: Modifier, shape: Shape): Modifier = z1.h_2.b(modifier, shape)
    @JvmStatic fun background(modifier: Modifier, color: Long, shape: Shape): Modifier = y.m_2.g(modifier, color, shape)
}
