/*
 * Pointer input handler for the webtoon axis that assembles a ViewportSyncLambda from the shared
 * motion state and hands it to i4.d. Zoom is read through StateGetter variant 0, and pending
 * motion jobs are cancelled through variant 1. ContentSlots(5) supplies computeHalfBounds. The two
 * a_2 objects pair the motion state and the list state, one with the pointer scope and the other
 * with the coroutine scope.
 */
package app.reader2;

import app.tasks.i4;

import androidx.compose.foundation.lazy.LazyListState;
import androidx.compose.ui.input.pointer.PointerInputEventHandler;
import androidx.compose.ui.input.pointer.PointerInputScope;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

import kotlinx.coroutines.CoroutineScope;

public final class ReaderGestureHandler implements PointerInputEventHandler {
    public final ReaderMotionState motionState;
    public final CoroutineScope scope;
    public final LazyListState listState;

    public ReaderGestureHandler(ReaderMotionState motionState, CoroutineScope scope, LazyListState listState) {
        this.motionState = motionState;
        this.scope = scope;
        this.listState = listState;
    }

    @Override
    public final Object invoke(PointerInputScope pointerScope, Continuation continuation) {
        Object result = i4.d(pointerScope, new ViewportSyncLambda(new StateGetter(this.motionState, 0), new ContentSlots(5), AxisMode.WEBTOON, new StateGetter(this.motionState, 1), new kotlinx.coroutines.channels.a_2(this.motionState, pointerScope, this.listState, 4), new kotlinx.coroutines.channels.a_2(this.motionState, this.scope, this.listState, 3), new ContextFactory(0), null), continuation);
        // Passes the suspension marker through unchanged; every other result becomes Unit.
        return result == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? result : Unit.INSTANCE;
    }
}
