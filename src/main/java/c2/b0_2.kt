/*
 * Exposes RectangleShape as a static field. n applies a graphics-layer block to a modifier,
 * casting it to a GraphicsLayerScope receiver lambda, and returns the chained modifier.
 */
package c2

import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.graphics.Shape

/** R8-merged ui.graphics statics under their obfuscated name: b is RectangleShape, n Modifier.graphicsLayer(block). */
object b0_2 {
    @Suppress("UNCHECKED_CAST")
    @JvmStatic fun n(modifier: Modifier, block: Function1<*, *>): Modifier = modifier.graphicsLayer(block as GraphicsLayerScope.() -> Unit)

    @JvmField val b: Shape = RectangleShape
}
