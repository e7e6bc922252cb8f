package vector

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathNode
import androidx.compose.ui.unit.dp
import graphics.ColorFilter

/**
 * ImageVector.Builder under the name the decompiled icon getters use (settings.ComposeLambda's swap icon): the
 * constructor takes the sizes as plain floats (mask 96 keeps the tint colour and blend mode at their defaults),
 * addPath(builder, nodes, fill) adds one filled path, build() builds. h2.e_2 is the same builder under its R8 name.
 */
@Suppress("UNUSED_PARAMETER")
class ImageVectorBuilder(
    name: String, defaultWidth: Float, defaultHeight: Float, viewportWidth: Float, viewportHeight: Float,
    tintColor: Long, tintBlendMode: Int, autoMirror: Boolean, mask: Int,
) {
    private val builder = ImageVector.Builder(name, defaultWidth.dp, defaultHeight.dp, viewportWidth, viewportHeight, autoMirror = autoMirror)

    fun build(): ImageVector = builder.build()

    companion object {
        @JvmStatic
        @Suppress("UNCHECKED_CAST")
        fun addPath(builder: ImageVectorBuilder, nodes: List<*>, fill: ColorFilter) {
            builder.builder.addPath(nodes as List<PathNode>, fill = SolidColor(Color(fill.color.toULong())))
        }
    }
}

/** The empty path list (a path's clip nodes, EmptyPath) under the name the icon getters read it by. */
object ListOfPaths {
    @JvmField val EMPTY: List<PathNode> = emptyList()
}
