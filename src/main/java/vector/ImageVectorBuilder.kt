/*
 * Lets icon getters build an ImageVector in three steps. They construct the wrapper with all nine
 * arguments, add each path through the companion's addPath, then call build; every step forwards
 * to h2.e_2.
 */
package vector

import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathNode
import graphics.ColorFilter

/**
 * ImageVector.Builder under the name the decompiled icon getters use (settings.ComposeLambda's swap icon): h2.e_2, the
 * same builder under its R8 name, with the fill as graphics.ColorFilter. addPath(builder, nodes, fill) adds one filled
 * path, build() builds.
 */
open class ImageVectorBuilder(
    name: String, defaultWidth: Float, defaultHeight: Float, viewportWidth: Float, viewportHeight: Float,
    tintColor: Long, tintBlendMode: Int, autoMirror: Boolean, mask: Int,
) {
    /**
     * Every constructor argument goes to h2.e_2 unchanged, so this wrapper adds no defaults of its
     * own.
     */
    private val builder = h2.e_2(name, defaultWidth, defaultHeight, viewportWidth, viewportHeight, tintColor, tintBlendMode, autoMirror, mask)

    fun build(): ImageVector = builder.b()

    companion object {
        @JvmStatic
        fun addPath(builder: ImageVectorBuilder, nodes: List<*>, fill: ColorFilter) = h2.e_2.a(builder.builder, nodes, c2.s0_2(fill.color))
    }
}

/** The empty path list (a path's clip nodes, EmptyPath) under the name the icon getters read it by. */
object ListOfPaths {
    /**
     * This is a new Kotlin empty list typed as path nodes, not Compose's EmptyPath object.
     */
    @JvmField val EMPTY: List<PathNode> = emptyList()
}
