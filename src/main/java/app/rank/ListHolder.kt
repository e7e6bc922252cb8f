/*
 * Wraps a LazyGridState for callers that read scroll state through fields and methods.
 * layoutInfo() copies the visible items and total count into a new GridLayoutInfo on every call.
 * scrollPosition.scrollOffsetState reads the live offset each time intValue is read.
 */
package app.rank

import androidx.compose.foundation.lazy.grid.LazyGridItemInfo
import androidx.compose.foundation.lazy.grid.LazyGridLayoutInfo
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.runtime.IntState

/**
 * LazyGridState as the decompiled grid code holds it (the real one wrapped): layoutInfo() as GridLayoutInfo,
 * firstVisibleItemIndex(), and scrollPosition.scrollOffsetState, the first visible item's scroll offset. Each
 * read is a snapshot read of the real state, so snapshotFlow sees its changes.
 */
class ListHolder(@JvmField val state: LazyGridState) {
    @JvmField val scrollPosition = GridScrollPosition(state)

    /**
     * A held GridLayoutInfo does not follow later scrolling, so call this again for current
     * values. Its visible list is empty when nothing is laid out.
     */
    fun layoutInfo(): GridLayoutInfo = GridLayoutInfo(state.layoutInfo)
    fun firstVisibleItemIndex(): Int = state.firstVisibleItemIndex
}

/** The grid's scroll position: scrollOffsetState is firstVisibleItemScrollOffset as an IntState. */
class GridScrollPosition(state: LazyGridState) {
    @JvmField val scrollOffsetState: IntState = object : IntState {
        override val intValue: Int get() = state.firstVisibleItemScrollOffset
    }
}

/** LazyGridLayoutInfo with the fields the decompiled code reads: visibleItems (as MeasuredGridItem) and totalItemsCount. */
class GridLayoutInfo(info: LazyGridLayoutInfo) {
    @JvmField val visibleItems: List<MeasuredGridItem> = info.visibleItemsInfo.map(::MeasuredGridItem)
    @JvmField val totalItemsCount: Int = info.totalItemsCount
}

/** A visible grid item's info as the decompiled code declares it. */
interface GridItemInfo

/** LazyGridItemInfo with its index as a field (the real info in [info]). */
class MeasuredGridItem(@JvmField val info: LazyGridItemInfo) : GridItemInfo {
    /**
     * Copied once, when the wrapper is built.
     */
    @JvmField val index: Int = info.index
}
