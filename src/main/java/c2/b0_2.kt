package c2

import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape

/** R8-merged ui.graphics statics under their obfuscated name: b is RectangleShape. */
object b0_2 {
    @JvmField val b: Shape = RectangleShape
}
