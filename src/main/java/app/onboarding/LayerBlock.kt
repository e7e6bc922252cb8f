/*
 * Shifts a graphics layer horizontally by the offset captured at construction and leaves every
 * other layer property as it is.
 */
package app.onboarding

import androidx.compose.ui.graphics.GraphicsLayerScope

/** The overlay drawer's graphicsLayer block (kind 3): moves the sheet by its drag offset along x. */
class LayerBlock(private val offset: Float, @Suppress("unused") private val kind: Int) : (GraphicsLayerScope) -> Unit {
    override fun invoke(scope: GraphicsLayerScope) {
        scope.translationX = offset
    }
}
