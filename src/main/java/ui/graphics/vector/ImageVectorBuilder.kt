/*
 * Builds a vector icon from flat arguments. The constructor turns the float sizes and the packed
 * tint into a Compose ImageVector.Builder. The companion's addPath appends each filled path to
 * that builder. build is called once, after every path is in.
 */
package ui.graphics.vector

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathNode
import androidx.compose.ui.unit.dp
import ui.graphics.ColorFilter

/**
 * ui.graphics.vector's ImageVector.Builder under the name the hand-built icons construct it by: the sizes in dp as
 * floats, the tint a packed colour (Unspecified when defaults has bit 32; the blend mode stays SrcIn);
 * addPath(builder, nodes, fill) adds a filled path.
 */
class ImageVectorBuilder(
    name: String,
    defaultWidth: Float,
    defaultHeight: Float,
    viewportWidth: Float,
    viewportHeight: Float,
    tint: Long,
    @Suppress("UNUSED_PARAMETER") blendMode: Int,
    autoMirror: Boolean,
    defaults: Int,
) {
    /**
     * Width and height become dp, while the viewport sizes stay plain floats; mask 32 in defaults
     * overrides tint, so defaults 32 gives Unspecified whatever tint holds, and defaults 0 reads
     * the tint's bits as a Color.
     */
    private val builder = ImageVector.Builder(
        name, defaultWidth.dp, defaultHeight.dp, viewportWidth, viewportHeight,
        tintColor = if (defaults and 32 != 0) Color.Unspecified else Color(tint.toULong()), autoMirror = autoMirror,
    )

    fun build(): ImageVector = builder.build()

    companion object {
        @JvmStatic
        fun addPath(builder: ImageVectorBuilder, nodes: List<PathNode>, fill: ColorFilter) {
            builder.builder.addPath(nodes, fill = fill.brush)
        }
    }
}
