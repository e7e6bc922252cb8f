/*
 * Copies the list's visible items and viewport bounds into plain fields on each i() call. Each
 * LayoutInfo is therefore a fixed snapshot that does not follow later scrolling.
 */
package app.installer

import androidx.compose.foundation.lazy.LazyListItemInfo
import androidx.compose.foundation.lazy.LazyListLayoutInfo
import androidx.compose.foundation.lazy.LazyListState

/**
 * LazyListState under its obfuscated name, as the reader's decompiled code holds it (the real one in [state]):
 * i() is its layoutInfo, with the fields k (visible items as v_2), l (viewport start) and m (viewport end).
 */
class e0_2(@JvmField val state: LazyListState) {
    fun i(): LayoutInfo = LayoutInfo(state.layoutInfo)

    class LayoutInfo(info: LazyListLayoutInfo) {
        // map builds a new v_2 list on every call and keeps the visible items in their original
        // order.
        @JvmField val k: List<v_2> = info.visibleItemsInfo.map(::v_2)
        @JvmField val l: Int = info.viewportStartOffset
        @JvmField val m: Int = info.viewportEndOffset
    }
}

/** LazyListItemInfo under its obfuscated name: a index, l offset, m size. */
class v_2(info: LazyListItemInfo) {
    @JvmField val a: Int = info.index
    @JvmField val l: Int = info.offset
    @JvmField val m: Int = info.size
}
