/*
 * Records vector path commands in call order: every method appends exactly one PathNode to b,
 * choosing the absolute or relative node type, and nothing is ever removed or reordered. The
 * long-named methods only forward to the short ones, so both sets write the same list, which nodes
 * hands out as is.
 */
package a0

import androidx.compose.ui.graphics.vector.PathNode

/**
 * The vector PathBuilder under its obfuscated name (kind 23 of an R8-merged class; every caller
 * passes 23): each call appends one PathNode to [b]. w moveTo, u lineTo, v lineToRelative,
 * r/s horizontal (absolute/relative), H/I vertical, o/p curveTo, y/z reflectiveCurveTo, l close.
 */
class a_2(kind: Int, flags: Byte) {
    /**
     * Starts with room for 32 nodes and grows as needed; readers of b or nodes see later appends,
     * since neither getter copies the list.
     */
    @JvmField val b = ArrayList<PathNode>(32)

    /**
     * Relative commands take offsets from the end point of the previous node, so call order
     * matters as much as the values passed.
     */
    fun w(x: Float, y: Float) { b.add(PathNode.MoveTo(x, y)) }
    fun u(x: Float, y: Float) { b.add(PathNode.LineTo(x, y)) }
    fun v(dx: Float, dy: Float) { b.add(PathNode.RelativeLineTo(dx, dy)) }
    fun r(x: Float) { b.add(PathNode.HorizontalTo(x)) }
    fun s(dx: Float) { b.add(PathNode.RelativeHorizontalTo(dx)) }
    fun H(y: Float) { b.add(PathNode.VerticalTo(y)) }
    fun I(dy: Float) { b.add(PathNode.RelativeVerticalTo(dy)) }
    fun o(x1: Float, y1: Float, x2: Float, y2: Float, x3: Float, y3: Float) { b.add(PathNode.CurveTo(x1, y1, x2, y2, x3, y3)) }
    fun p(x1: Float, y1: Float, x2: Float, y2: Float, x3: Float, y3: Float) { b.add(PathNode.RelativeCurveTo(x1, y1, x2, y2, x3, y3)) }
    fun y(x1: Float, y1: Float, x2: Float, y2: Float) { b.add(PathNode.ReflectiveCurveTo(x1, y1, x2, y2)) }
    fun z(x1: Float, y1: Float, x2: Float, y2: Float) { b.add(PathNode.RelativeReflectiveCurveTo(x1, y1, x2, y2)) }
    fun l() { b.add(PathNode.Close) }

    // The same calls under PathBuilder's own names (GraphicsUtils' icon, settings.ComposeLambda's swap icon).
    val nodes: List<PathNode> get() = b
    fun moveTo(x: Float, y: Float) = w(x, y)
    fun lineTo(x: Float, y: Float) = u(x, y)
    fun lineToRelative(dx: Float, dy: Float) = v(dx, dy)
    fun horizontalLineTo(x: Float) = r(x)
    fun horizontalLineToRelative(dx: Float) = s(dx)
    fun verticalLineToRelative(dy: Float) = I(dy)
    fun curveToRelative(x1: Float, y1: Float, x2: Float, y2: Float, x3: Float, y3: Float) = p(x1, y1, x2, y2, x3, y3)
    fun close() = l()
}
