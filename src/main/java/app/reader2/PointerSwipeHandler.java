/*
 * Installs the reader's pointer-input handling for a page: on each pointer-input invocation it
 * assembles a ViewportSyncLambda from state readers, a span-measure function, motion-stop and
 * gesture callbacks, plus a swipe handler. It then runs FlowUtils.detectGestures with that bundle
 * inside the pointer scope. The same reader state, scope, pager and chapter data are shared by the
 * zoom callbacks and the swipe handler, so a zoom change is visible to swipe detection.
 */
package app.reader2;

import androidx.compose.ui.input.pointer.PointerInputEventHandler;

import app.anilist.SourceChapter;
import androidx.compose.runtime.MutableState;
import androidx.compose.foundation.lazy.LazyListState;
import app.library.MainViewModel;
import app.model.MainUiState;
import app.tasks.FlowUtils;

import androidx.compose.ui.input.pointer.PointerInputScope;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

import kotlinx.coroutines.CoroutineScope;

public final class PointerSwipeHandler implements PointerInputEventHandler {
    public final ReaderMotionState readerState;
    /**
     * Held as a boxed Float and passed unchanged to SpanMeasureLambda and both GestureLambda
     * instances.
     */
    public final Float startValue;
    public final float endValue;
    public final CoroutineScope scope;
    public final MainUiState pager;
    public final SourceChapter chapterInfo;
    public final MainViewModel nav;
    public final int pageIndex;
    public final SourceChapter nextChapter;
    public final MutableState pageState;
    public final LazyListState lazyListState;
    public final int targetPage;

    public PointerSwipeHandler(ReaderMotionState readerState, Float startValue, float endValue, CoroutineScope scope, MainUiState pager, SourceChapter chapterInfo, MainViewModel nav, int pageIndex, SourceChapter nextChapter, MutableState pageState, LazyListState lazyListState, int targetPage) {
        this.readerState = readerState;
        this.startValue = startValue;
        this.endValue = endValue;
        this.scope = scope;
        this.pager = pager;
        this.chapterInfo = chapterInfo;
        this.nav = nav;
        this.pageIndex = pageIndex;
        this.nextChapter = nextChapter;
        this.pageState = pageState;
        this.lazyListState = lazyListState;
        this.targetPage = targetPage;
    }

    @Override
    public final Object invoke(PointerInputScope pageMetrics, Continuation continuation) {
        // The bundle is rebuilt on every invocation, so each run of gesture detection sees the
        // fields captured when this handler was created.
        ViewportSyncLambda viewportSyncLambda = new ViewportSyncLambda(
            new StateGetter(this.readerState, 2),
            new SpanMeasureLambda(this.startValue, this.endValue),
            AxisMode.BOTH,
            new StopMotionReference(this.readerState),
            new GestureLambda(this.readerState, pageMetrics, this.startValue, this.endValue, 1),
            new GestureLambda(this.readerState, this.scope, this.startValue, this.endValue, 0),
            new SwipeGestureHandler(
                this.readerState,
                this.pager,
                this.chapterInfo,
                this.nav,
                this.pageIndex,
                this.nextChapter,
                this.scope,
                this.pageState,
                this.lazyListState,
                this.targetPage
            ),
            null
        );

        // The continuation is passed through, so this handler suspends for as long as gesture
        // detection runs.
        Object invoke = FlowUtils.detectGestures(pageMetrics, viewportSyncLambda, continuation);
        // A suspension marker must be returned unchanged so the coroutine machinery resumes later;
        // any completed result is replaced by Unit.
        if (invoke != IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
            invoke = Unit.INSTANCE;
        }
        return invoke == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? invoke : Unit.INSTANCE;
    }
}
