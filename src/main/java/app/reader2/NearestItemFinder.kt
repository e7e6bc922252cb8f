/*
 * Picks the page item nearest to an anchor placed 38% down the visible span, looking only at pages
 * of the pageKey chapter. It reports that page with how far the top has scrolled into it and its
 * distance to the anchor, or null if no item qualifies.
 */
package app.reader2

import app.anilist.SourceChapter
import app.installer.e0_2
import app.installer.v_2
import kotlin.math.roundToInt

/**
 * The pages list is indexed by the layout item index minus offset.
 */
class NearestItemFinder(
    val layout: e0_2,
    val pages: List<WebtoonReaderPageItem>,
    val offset: Int,
    val pageKey: SourceChapter,
) : () -> WebtoonReaderViewportPosition? {
    override fun invoke(): WebtoonReaderViewportPosition? {
        val snapshot = layout.i()
        val bottom = snapshot.m
        val top = snapshot.l
        // Example: top 0 and bottom 1000 put the anchor at 380.
        val center = ((bottom - top) * 0.38f).roundToInt() + top
        val items = snapshot.k
        val isAnimating = offset
        val destinationCollection = ArrayList<WebtoonReaderViewportPosition>()
        
        for (element in items) {
            val indexedValue = element as v_2
            val value = indexedValue.a - isAnimating
            // Indices outside pages give null and the item is dropped; pages from another chapter
            // URL are skipped.
            val chapter = pages.getOrNull(value)
            
            if (chapter != null) {
                if (chapter.chapter.url != pageKey.url) {
                    continue
                }
            }
            
            val destination = if (chapter == null) {
                null 
            } else {
                val itemTop = indexedValue.l
                val height = indexedValue.m
                
                // The distance is 0 when the anchor lies inside the item, or else the gap to its
                // nearer edge. For example, an item starting at 500 with height 300 and an anchor
                // at 380 gives 120.
                val distanceToAnchor = if (center < itemTop) {
                    itemTop - center
                } else if (center > itemTop + height) {
                    center - (itemTop + height)
                } else {
                    0
                }
                
                // The scrolled-in amount is top minus the item's top, floored at 0 when the item
                // starts below the top.
                WebtoonReaderViewportPosition(
                    chapter, 
                    (top - itemTop).coerceAtLeast(0), 
                    distanceToAnchor
                )
            }
            if (destination != null) {
                destinationCollection.add(destination)
            }
        }
        
        val nonNullList = destinationCollection
        if (nonNullList.isEmpty()) return null
        
        var best = nonNullList[0]
        // Because the comparison is strict, the earliest item wins a tie.
        for (next in nonNullList) {
            if (best.distanceToAnchor > next.distanceToAnchor) {
                best = next
            }
        }
        return best
    }
}
