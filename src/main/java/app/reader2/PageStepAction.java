/*
 * Wraps a single step through the reader as a no-argument callback, for example for a button or
 * key press. It captures every collaborator that ReaderComposables.handleChapterSwipe needs and
 * calls it with a step of +1 or -1, depending on the direction given at construction. The swipe
 * gesture handler calls the same function with the same arguments, so taps and swipes share one
 * navigation path.
 */
package app.reader2;

import app.anilist.SourceChapter;
import androidx.compose.runtime.MutableState;
import androidx.compose.foundation.lazy.LazyListState;
import app.library.MainViewModel;
import app.model.MainUiState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.CoroutineScope;

public final class PageStepAction implements Function0 {
    /**
     * 0 means step forward (+1); any other value steps back (-1).
     */
    public final int direction;
    public final MainUiState pager;
    public final SourceChapter chapterInfo;
    public final MainViewModel nav;
    public final int pageIndex;
    public final SourceChapter nextChapter;
    public final ReaderMotionState readerState;
    public final CoroutineScope scope;
    public final MutableState pageState;
    public final LazyListState lazyListState;
    public final int targetPage;

    /**
     * direction is the last constructor parameter even though it is the first field assigned.
     */
    public PageStepAction(MainUiState pager, SourceChapter chapterInfo, MainViewModel nav, int pageIndex, SourceChapter nextChapter, ReaderMotionState readerState, CoroutineScope scope, MutableState pageState, LazyListState lazyListState, int targetPage, int direction) {
        this.direction = direction;
        this.pager = pager;
        this.chapterInfo = chapterInfo;
        this.nav = nav;
        this.pageIndex = pageIndex;
        this.nextChapter = nextChapter;
        this.readerState = readerState;
        this.scope = scope;
        this.pageState = pageState;
        this.lazyListState = lazyListState;
        this.targetPage = targetPage;
    }

    @Override
    public final Object invoke() {
        switch (this.direction) {
            // Direction 0 passes +1 as the step.
            case 0:
                ReaderComposables.handleChapterSwipe(
                    this.pager,
                    this.chapterInfo,
                    this.nav,
                    this.pageIndex,
                    this.nextChapter,
                    this.readerState,
                    this.scope,
                    this.pageState,
                    this.lazyListState,
                    this.targetPage,
                    1
                );
                return Unit.INSTANCE;
            // Every nonzero direction, not just 1, passes -1.
            default:
                ReaderComposables.handleChapterSwipe(
                    this.pager,
                    this.chapterInfo,
                    this.nav,
                    this.pageIndex,
                    this.nextChapter,
                    this.readerState,
                    this.scope,
                    this.pageState,
                    this.lazyListState,
                    this.targetPage,
                    -1
                );
                return Unit.INSTANCE;
        }
    }
}
