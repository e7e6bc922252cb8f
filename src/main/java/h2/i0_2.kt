/*
 * Exposes vector path constants and short aliases: the empty path list under two names, the close
 * command, and the move, line and relative line node types.
 */
package h2

import androidx.compose.ui.graphics.vector.EmptyPath
import androidx.compose.ui.graphics.vector.PathNode

/** The vector package's statics under their obfuscated names: a is EmptyPath. */
object i0_2 {
    @JvmField val a: List<PathNode> = EmptyPath
    @JvmField val EMPTY: List<PathNode> = EmptyPath
}

/** c is PathNode.Close. */
object j_2 {
    @JvmField val c: PathNode = PathNode.Close
}

typealias n_2 = PathNode.MoveTo
typealias m_2 = PathNode.LineTo
typealias u_2 = PathNode.RelativeLineTo
