/*
 * Each invoke reads the state's current layout afresh and returns a boxed Boolean or Int as Any.
 * Any kind other than 3 or 4 throws.
 */
package app.installer

import androidx.compose.foundation.lazy.LazyListState

/**
 * The media list's reads of its LazyListState (ValueFlowLambda observes them), the list counterpart of the grid's
 * ScrollEndCheck; kind picks the read. 3: whether the list is near its end (the last visible item within 9 of the
 * count), 4: the first item's scroll offset while it is the first visible one (Int.MAX_VALUE past it).
 */
class FilterLambda(private val state: LazyListState, private val kind: Int) : () -> Any {
    override fun invoke(): Any = when (kind) {
        3 -> {
            val info = state.layoutInfo
            // With no visible items lastIndex is -1, and an empty list always gives false. For
            // example, with 50 items the result is true once the last visible index reaches 41.
            val lastIndex = info.visibleItemsInfo.lastOrNull()?.index ?: -1
            info.totalItemsCount > 0 && lastIndex >= info.totalItemsCount - 9
        }
        // Int.MAX_VALUE is larger than any real offset, so once item 0 leaves the top the result
        // compares above every first-item offset.
        4 -> if (state.firstVisibleItemIndex == 0) state.firstVisibleItemScrollOffset else Int.MAX_VALUE
        else -> throw IllegalStateException("no caller in the tree: FilterLambda kind $kind")
    }
}
