/*
 * Ends a page-seek gesture: it takes the fractional page position the user dragged to, rounds and
 * clamps it to a real page index, and clears the seeking flag. It then hands the chosen page, the
 * original target page and all pager collaborators to ReaderComposables.seekToPage.
 */
package app.reader2;

import androidx.compose.runtime.MutableState;
import androidx.compose.foundation.lazy.LazyListState;
import app.library.MainViewModel;
import app.model.MainUiState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.math.MathKt;
import kotlin.ranges.RangesKt;

import kotlinx.coroutines.CoroutineScope;

public final class PageSeekAction implements Function0 {
    public final int maxPage;
    public final MutableState pageState;
    public final MutableState seekingState;
    public final MainViewModel pagerLayout;
    public final MainUiState pagerController;
    public final CoroutineScope scope;
    public final ReaderMotionState readerState;
    public final LazyListState lazyListState;
    public final int targetPage;

    public PageSeekAction(
        int maxPage,
        int targetPage,
        MainViewModel pagerLayout,
        MutableState pageState,
        MutableState seekingState,
        LazyListState lazyListState,
        CoroutineScope scope,
        MainUiState pagerController,
        ReaderMotionState readerState
    ) {
        this.maxPage = maxPage;
        this.pageState = pageState;
        this.seekingState = seekingState;
        this.pagerLayout = pagerLayout;
        this.pagerController = pagerController;
        this.scope = scope;
        this.readerState = readerState;
        this.lazyListState = lazyListState;
        this.targetPage = targetPage;
    }

    @Override
    public final Object invoke() {
        // The page state must hold a Number; its float value is rounded half up, so 3.6 becomes 4
        // and 3.4 becomes 3.
        int currentVal =
            MathKt.roundToInt(
                ((Number) this.pageState.getValue()).floatValue()
            );
        // Clamps into 0..maxPage: with maxPage 10, -0.4 rounds to 0 and stays 0, while 12.7 rounds
        // to 13 and becomes 10. A negative maxPage makes coerceIn throw IllegalArgumentException.
        int finalPage = RangesKt.coerceIn(currentVal, 0, this.maxPage);

        // The seeking flag is cleared before the seek starts, so UI reading it during the seek
        // already sees the drag as finished.
        this.seekingState.setValue(Boolean.FALSE);

        // Both the captured targetPage and the freshly computed finalPage are passed, leaving
        // seekToPage to weigh the two.
        ReaderComposables.seekToPage(
            this.maxPage,
            this.pagerLayout,
            this.pagerController,
            this.scope,
            this.pageState,
            this.readerState,
            this.lazyListState,
            this.targetPage,
            finalPage
        );

        return Unit.INSTANCE;
    }
}
