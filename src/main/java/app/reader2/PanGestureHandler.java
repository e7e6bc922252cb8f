/*
 * Pointer input handler that, on each invoke, builds a ScrollStarter and a ScrollActionHandler
 * from its captured values and passes both to h4_2.d, with the pointer scope and the continuation.
 * ScrollStarter alone receives the motion state, the coroutine scope and the two scales.
 * ScrollActionHandler alone receives the view model and frameBounds. Both receive baseScale,
 * uiState and the pointer scope.
 */
package app.reader2;

import app.tasks.h4_2;

import androidx.compose.ui.input.pointer.PointerInputEventHandler;
import androidx.compose.ui.input.pointer.PointerInputScope;

import app.library.MainViewModel;

import app.model.MainUiState;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

import kotlinx.coroutines.CoroutineScope;

public final class PanGestureHandler implements PointerInputEventHandler {
    public final float baseScale;
    public final MainUiState uiState;
    public final ReaderMotionState motionState;
    public final CoroutineScope coroutineScope;
    /**
     * Nullable boxed value, passed unchanged to ScrollStarter.
     */
    public final Float targetScale;
    public final float maxScale;
    public final MainViewModel viewModel;
    public final MutableState frameBounds;

    public PanGestureHandler(float baseScale, MainUiState uiState, ReaderMotionState motionState, CoroutineScope coroutineScope,
            Float targetScale, float maxScale, MainViewModel viewModel, MutableState frameBounds) {
        this.baseScale = baseScale;
        this.uiState = uiState;
        this.motionState = motionState;
        this.coroutineScope = coroutineScope;
        this.targetScale = targetScale;
        this.maxScale = maxScale;
        this.viewModel = viewModel;
        this.frameBounds = frameBounds;
    }

    @Override
    public final Object invoke(PointerInputScope pointerScope, Continuation continuation) {
        // New helper objects are built on every invoke, each receiving that call's pointer scope.
        Object result = h4_2.d(pointerScope, new ScrollStarter(this.baseScale, pointerScope, this.uiState, this.motionState, this.coroutineScope, this.targetScale, this.maxScale), null, new ScrollActionHandler(pointerScope, this.baseScale, this.uiState, this.viewModel, this.frameBounds, 0), continuation, 6);
        // The suspension marker is returned as is so the coroutine can resume later; any other
        // result from h4_2.d is replaced by Unit.
        return result == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? result : Unit.INSTANCE;
    }
}
