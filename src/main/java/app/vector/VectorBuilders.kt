/*
 * Wrappers that the tab icons build their vectors with. ImageVectorBuilder passes all nine
 * constructor values unchanged to vector.ImageVectorBuilder. Its static addPath wraps the solid
 * fill's color in a graphics.ColorFilter before adding the nodes. ValueHolder records path
 * commands in a Compose PathBuilder and exposes that builder's node list. ListOfPaths supplies one
 * shared empty node list.
 */
package app.vector

import androidx.compose.ui.graphics.vector.PathBuilder
import androidx.compose.ui.graphics.vector.PathNode

/**
 * ImageVector.Builder under the name VariantIconContent's tab icons use: vector.ImageVectorBuilder (h2.e_2), with the
 * fill as app.graphics.SolidColor. addPath(builder, nodes, fill) adds one filled path, build() builds.
 */
class ImageVectorBuilder(
    name: String, defaultWidth: Float, defaultHeight: Float, viewportWidth: Float, viewportHeight: Float,
    tintColor: Long, tintBlendMode: Int, autoMirror: Boolean, mask: Int,
) : vector.ImageVectorBuilder(name, defaultWidth, defaultHeight, viewportWidth, viewportHeight, tintColor, tintBlendMode, autoMirror, mask) {
    companion object {
        @JvmStatic
        fun addPath(builder: ImageVectorBuilder, nodes: List<*>, fill: app.graphics.SolidColor) =
            vector.ImageVectorBuilder.addPath(builder, nodes, graphics.ColorFilter(fill.color))
    }
}

/** The empty path list (a path's clip nodes, EmptyPath) under the name the tab icons read it by. */
object ListOfPaths {
    /**
     * emptyList() returns a shared read-only instance, so every reader gets the same unmodifiable,
     * empty list.
     */
    @JvmField val defaultPath: List<PathNode> = emptyList()
}

/**
 * The vector PathBuilder as the tab icons hold it (app.tasks.ValueHolder kind 23, the merged group that stays out):
 * each call goes to the real PathBuilder, whose node list is [nodes].
 */
class ValueHolder(kind: Int, flags: Byte) {
    private val builder = PathBuilder()
    @JvmField val nodes: List<PathNode> = builder.nodes

    /**
     * Each method forwards to the PathBuilder method of the same name and drops its return value,
     * so calls on a ValueHolder can't be chained.
     */
    fun moveTo(x: Float, y: Float) { builder.moveTo(x, y) }
    fun lineTo(x: Float, y: Float) { builder.lineTo(x, y) }
    fun lineToRelative(dx: Float, dy: Float) { builder.lineToRelative(dx, dy) }
    fun horizontalLineTo(x: Float) { builder.horizontalLineTo(x) }
    fun horizontalLineToRelative(dx: Float) { builder.horizontalLineToRelative(dx) }
    fun verticalLineTo(y: Float) { builder.verticalLineTo(y) }
    fun verticalLineToRelative(dy: Float) { builder.verticalLineToRelative(dy) }
    /**
     * The absolute form takes two control points, then the end point. The Relative form takes the
     * same points as offsets from the current point.
     */
    fun curveTo(x1: Float, y1: Float, x2: Float, y2: Float, x3: Float, y3: Float) { builder.curveTo(x1, y1, x2, y2, x3, y3) }
    fun curveToRelative(dx1: Float, dy1: Float, dx2: Float, dy2: Float, dx3: Float, dy3: Float) { builder.curveToRelative(dx1, dy1, dx2, dy2, dx3, dy3) }
    /**
     * Takes one control point and the end point. The first control point is the previous curve's
     * second one mirrored about the current point, as in SVG's S command.
     */
    fun reflectiveCurveTo(x1: Float, y1: Float, x2: Float, y2: Float) { builder.reflectiveCurveTo(x1, y1, x2, y2) }
    fun reflectiveCurveToRelative(dx1: Float, dy1: Float, dx2: Float, dy2: Float) { builder.reflectiveCurveToRelative(dx1, dy1, dx2, dy2) }
    /**
     * Ends the current subpath with a line back to its starting point.
     */
    fun close() { builder.close() }
}
