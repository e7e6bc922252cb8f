/*
 * Exposes Compose's shared empty path-node list as a JVM field, for callers that need a path with
 * no nodes.
 */
package ui.graphics.vector

import androidx.compose.ui.graphics.vector.EmptyPath
import androidx.compose.ui.graphics.vector.PathNode

/** ui.graphics.vector's EmptyPath under the name the hand-built icons read it by. */
object ListOfPaths {
    @JvmField val emptyPath: List<PathNode> = EmptyPath
}
