/*
 * Runs a pointer-gesture loop inside a child coroutine scope. Each invoke builds fresh helpers
 * from the four stored fields: a PressInteractionBlock over scope, onGesture and dragState, a
 * wrapper around onSettle, and a first-event helper over the pointer scope. It then hands all of
 * them to z3_2.
 */
package app.settings;

import app.tasks.h4_2;
import app.tasks.p2_2;
import app.tasks.z3_2;

import androidx.compose.ui.input.pointer.PointerInputEventHandler;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;

public final class DragGestureHandler implements PointerInputEventHandler {
    public final CoroutineScope scope;

    public final f1.j1_2 onGesture;

    public final c0.i_2 dragState;

    public final f1.j1_2 onSettle;

    public DragGestureHandler(CoroutineScope scope, f1.j1_2 onGesture, c0.i_2 dragState, f1.j1_2 onSettle) {
        this.scope = scope;
        this.onGesture = onGesture;
        this.dragState = dragState;
        this.onSettle = onSettle;
    }

    @Override
    public final Object invoke(o2.b0_2 pointerScope, Continuation continuation) {
        c0.i_2 dragState = this.dragState;
        CoroutineScope scope = this.scope;
        f1.j1_2 onGesture = this.onGesture;
        PressInteractionBlock action = new PressInteractionBlock(scope, onGesture, dragState, null);
        f1.j1_2 onSettle = this.onSettle;
        a0.a1 complete = new a0.a1(onSettle, 4);
        a0.b1_2 gestureDefault = h4_2.a;
        p2_2 awaitFirstEvent = new p2_2(pointerScope);
        // CoroutineScopeKt.coroutineScope does not complete until this block and every coroutine
        // it launches have completed, so the gesture loop's children cannot outlive this call.
        Object result = CoroutineScopeKt.coroutineScope(new z3_2(pointerScope, action, complete, awaitFirstEvent, null, 0), continuation);
        // A suspended result is returned unchanged so the caller is resumed later; any other
        // result becomes Unit.
        if (result != IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
            result = Unit.INSTANCE;
        }
        if (result == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
            return result;
        }
        return Unit.INSTANCE;
    }
}
