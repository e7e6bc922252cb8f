/*
 * Decides at the end of a drag whether it counts as a horizontal page or chapter swipe, and if so
 * forwards a +1 or -1 step to ReaderComposables.handleChapterSwipe with the same collaborators
 * that PageStepAction uses. A swipe is recognized by distance against a fraction of the given drag
 * extent or by fling velocity, in both cases only when the motion is mainly horizontal. Nothing
 * happens while the page is zoomed in.
 */
package app.reader2;

import app.anilist.SourceChapter;
import androidx.compose.runtime.MutableState;
import androidx.compose.foundation.lazy.LazyListState;
import app.library.MainViewModel;
import app.model.MainUiState;

import kotlin.Unit;
import kotlin.jvm.functions.Function4;

import kotlinx.coroutines.CoroutineScope;

import ui.density.Velocity;
import androidx.compose.ui.geometry.Offset;

public final class SwipeGestureHandler implements Function4 {
    public final ReaderMotionState readerState;
    public final MainUiState pager;
    public final SourceChapter chapterInfo;
    public final MainViewModel nav;
    public final int pageIndex;
    public final SourceChapter nextChapter;
    public final CoroutineScope scope;
    public final MutableState pageState;
    public final LazyListState lazyListState;
    public final int targetPage;

    public SwipeGestureHandler(ReaderMotionState readerState, MainUiState pager, SourceChapter chapterInfo, MainViewModel nav, int pageIndex, SourceChapter nextChapter, CoroutineScope scope, MutableState pageState, LazyListState lazyListState, int targetPage) {
        this.readerState = readerState;
        this.pager = pager;
        this.chapterInfo = chapterInfo;
        this.nav = nav;
        this.pageIndex = pageIndex;
        this.nextChapter = nextChapter;
        this.scope = scope;
        this.pageState = pageState;
        this.lazyListState = lazyListState;
        this.targetPage = targetPage;
    }

    @Override
    public final Object invoke(Object dragGestureDetector, Object onDrag, Object onDragEnd, Object onDragCancel) {
        Offset dragOffset = (Offset) dragGestureDetector;
        Velocity velocity = (Velocity) onDrag;
        float dragValue = (Float) onDragEnd;
        float maxDragValue = (Float) onDragCancel;

        // Above a zoom of 1.01 the drag is treated as panning the zoomed page, so no swipe is
        // considered; the small margin keeps rounding near 1.0 from blocking swipes.
        if (this.readerState.zoom.getValue() > 1.01f) {
            return Unit.INSTANCE;
        }

        // Long packing: upper 32 bits is x (Offset), lower 32 bits is y
        long offsetPacked = dragOffset.getPackedValue();
        // The shift keeps the upper 32 bits for x, and the mask keeps the lower 32 bits for y;
        // both are reinterpreted as float bits.
        float offsetX = Float.intBitsToFloat((int)(offsetPacked >> 32));
        float offsetY = Float.intBitsToFloat((int)(offsetPacked & 0xFFFFFFFFL));

        // A distance swipe needs horizontal travel above 14% of the drag extent and at least 1.25
        // times the vertical travel. With an extent of 1000 and offset (-200, 100), 200 > 140 and
        // 200 > 125, so it qualifies.
        boolean isDistanceSwipe = Math.abs(offsetX) > (dragValue * 0.14f) && Math.abs(offsetX) > Math.abs(offsetY) * 1.25f;

        long velocityPacked = velocity.packedValue;
        float velX = Velocity.getX(velocityPacked);
        float velY = Velocity.getY(velocityPacked);

        // A fling needs horizontal speed above 760 and at least 1.25 times the vertical speed; the
        // extent plays no part.
        boolean isFlingSwipe = Math.abs(velX) > 760.0f && Math.abs(velX) > Math.abs(velY) * 1.25f;

        if (isDistanceSwipe || isFlingSwipe) {
            boolean isNegative = false;
            // When both tests pass, the fling direction wins over the drag offset.
            if (isFlingSwipe) {
                isNegative = velX < 0.0f;
            } else {
                isNegative = offsetX < 0.0f;
            }

            // Leftward motion (negative x) steps forward with +1; rightward motion steps back with
            // -1. In the example above, offset x -200 gives +1.
            int delta = isNegative ? 1 : -1;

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
                delta
            );
        }

        return Unit.INSTANCE;
    }
}
