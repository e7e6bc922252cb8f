/*
 * Answers one of two scroll questions about a ListHolder, chosen by kind: whether the grid has
 * scrolled close to its end, or the scroll offset while the first item is at the top.
 */
package app.flow3;

import app.rank.GridItemInfo;
import app.rank.GridLayoutInfo;
import app.rank.ListHolder;
import app.rank.MeasuredGridItem;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;

public final class ScrollEndCheck implements Function0 {
    public final int kind;
    public final ListHolder state;

    public ScrollEndCheck(ListHolder listHolder, int i) {
        this.kind = i;
        this.state = listHolder;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                GridLayoutInfo layoutInfo = this.state.layoutInfo();
                GridItemInfo lastItem = (GridItemInfo) CollectionsKt.lastOrNull(layoutInfo.visibleItems);
                // With no visible items the last index is -1.
                int lastIndex = lastItem != null ? ((MeasuredGridItem) lastItem).index : -1;
                int total = layoutInfo.totalItemsCount;
                // Near the end once the last visible item is within 9 of the total count.
                boolean nearEnd = false;
                if (total > 0 && lastIndex >= total - 9) {
                    nearEnd = true;
                }
                // With 50 items, a last visible index of 41 returns true and 40 returns false. An
                // empty grid returns false even though -1 is at least -9, because the total must
                // be positive.
                return Boolean.valueOf(nearEnd);
            default:
                // Once the first item has scrolled out of view, the result is MAX_VALUE instead of
                // an offset.
                if (this.state.firstVisibleItemIndex() == 0) {
                    return Integer.valueOf(this.state.scrollPosition.scrollOffsetState.getIntValue());
                }
                return Integer.MAX_VALUE;
        }
    }
}
