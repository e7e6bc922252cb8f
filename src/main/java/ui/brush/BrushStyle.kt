/*
 * Fill style backed by a shader brush spec with its own alpha, whose color always reports
 * Colors.UNSPECIFIED.
 */
package ui.brush

import ui.graphics.BrushSpec
import ui.graphics.Colors
import ui.graphics.ShaderBrushSpec

data class BrushStyle(
    val value: ShaderBrushSpec,
    override val alpha: Float,
) : FillStyle {

    override val brush: BrushSpec get() = value
    override val color: Long get() = Colors.UNSPECIFIED
}
