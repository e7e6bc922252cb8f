/*
 * Wraps ImageVector.Builder for building icons. The constructor turns the default width and height
 * into dp (24f becomes 24.dp) and hands the builder the name, sizes, viewport and autoMirror. The
 * companion's a adds one path filled with a SolidColor made from fill's packed colour, and b
 * builds the result; build and addPath are second names for b and a.
 */
package h2

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathNode
import androidx.compose.ui.unit.dp

/**
 * ImageVector.Builder under its obfuscated name, as the decompiled icon getters build it: the
 * constructor takes the sizes as plain floats (every caller passes mask 96, so tint colour and
 * blend mode keep their defaults), a(builder, nodes, fill) adds one filled path, b() builds.
 */
class e_2(
    name: String, defaultWidth: Float, defaultHeight: Float, viewportWidth: Float, viewportHeight: Float,
    tintColor: Long, tintBlendMode: Int, autoMirror: Boolean, mask: Int,
) {
    private val builder = ImageVector.Builder(
        name, defaultWidth.dp, defaultHeight.dp, viewportWidth, viewportHeight, autoMirror = autoMirror,
    )

    /**
     * The wrapped builder is single use, so a second b() or build() on the same instance throws.
     */
    fun b(): ImageVector = builder.build()
    fun build(): ImageVector = b()

    companion object {
        @JvmStatic
        @Suppress("UNCHECKED_CAST")
        fun a(builder: e_2, nodes: List<*>, fill: c2.s0_2) {
            // nodes must hold only PathNodes, as the cast is unchecked; fill.a is read as packed
            // colour bits, which toULong keeps intact for Color.
            builder.builder.addPath(nodes as List<PathNode>, fill = SolidColor(Color(fill.a.toULong())))
        }

        @JvmStatic
        fun addPath(builder: e_2, nodes: List<*>, fill: c2.s0_2) = a(builder, nodes, fill)
    }
}
