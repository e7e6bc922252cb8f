// First-commit kinds 1-4 and else of app.library.BulkActionLambda that can't compile, kept out of the build (listed in
// left-out.txt), inside the member they belong to: kinds 1-4 copy the lazy list/grid's scroll steps (a scroll by a
// delta, the scroll position updated with its prefetcher cleared and node remeasured, a scroll to an index) over
// PageLoadRequest, ReaderSource, ScrollCoordinator, PageLoader and app.ui.node.LayoutNode; the else kind (kind 5, the
// only one PageLoadCallback launches, over a pager state) reads app.reader.chunk.ChapterRef/ChunkDownloader: names no
// file declares. The built class has them as throws.
package app.library

import app.data.query.PageLoadRequest
import app.installer.ExtensionInstaller
import app.rank.ListHolder
import app.reader.ReaderSource
import app.reader.ScrollCoordinator
import app.reader.chunk.ChunkDownloader
import app.reader.chunk.ChapterRef
import app.tasks.PageLoader
import app.ui.node.LayoutNode

/**
 * Runs one list or pager step chosen by variant on target, using first and second as index and
 * offset, or second alone as a scroll target. Target is cast to whatever type its branch expects.
 */
internal class BulkActionLambda(
    private val variant: Int,
    private val target: Any,
    private val first: Int,
    private val second: Int,
) {
    /**
     * Variants 1 to 4 pick their own branches; any other value, 0 and 5 included, takes the else
     * branch.
     */
    suspend fun invokeSuspend() {
        when (variant) {
            1 -> {
                val store = target as PageLoadRequest
                // second is an absolute target, so it becomes a delta: current 120 and target 200
                // scroll by 80.
                PageLoader.scrollBy(store.state, second - store.state.position.current(), store.spec)
            }

            2 -> {
                // For variants 2 and 3, first is the new index and second the new offset written
                // into the position.
                val host = target as ExtensionInstaller
                val installer = host.position
                // The prefetcher is cleared only when the index or offset actually changes.
                // Re-applying the same position keeps prefetched work.
                if (installer.index.current() != first || installer.offset.current() != second) {
                    val prefetcher = host.prefetcher
                    prefetcher.clear()
                    prefetcher.pending = null
                    val controller = host.source
                    if (controller is ReaderSource) controller.invalidate()
                }
                // update runs only after the comparison above, which must read the old index and
                // offset; run before it, the check would always see a match.
                installer.update(first, second)
                // lastKey is cleared on every call, even when the position did not change.
                installer.lastKey = null
                val node = host.layoutNode
                // A present node is remeasured on every call, whether or not the position changed.
                if (node != null) (node as LayoutNode).remeasure()
            }

            3 -> {
                val scrollTarget = target as ListHolder
                val tracker = scrollTarget.position
                if (tracker.index.current() != first || tracker.offset.current() != second) {
                    val prefetcher = scrollTarget.prefetcher
                    prefetcher.clear()
                    prefetcher.pending = null
                    val source = scrollTarget.source
                }
                tracker.update(first, second)
                tracker.lastKey = null
                val node = scrollTarget.layoutNode
                if (node != null) (node as LayoutNode).remeasure()
            }

            4 -> {
                val coordinator = target as ScrollCoordinator
                // Only second is passed to scrollTo, as an absolute destination.
                coordinator.scroller.scrollTo(second)
            }

            else -> {
                val chunk = target as ChapterRef
                // Only second goes to ChunkDownloader.load, together with the chapter reference.
                ChunkDownloader.load(chunk, second)
            }
        }
    }
}
