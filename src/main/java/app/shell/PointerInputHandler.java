/*
 * Starts the pointer gesture loop for a Compose pointerInput block. Each time the block starts,
 * invoke builds a drag handler and a fling handler over the same drag and scroll state. It then
 * runs a DragTrackingCoroutine with both handlers inside the PointerInputScope, so drag and fling
 * logic see one shared state.
 */
package app.shell;

import androidx.compose.ui.input.pointer.PointerInputEventHandler;

import androidx.compose.runtime.MutableFloatState;
import androidx.compose.runtime.MutableState;
import app.settings.DragHandler;
import app.tasks.FlowUtils;
import app.util.FlingHandler;

import androidx.compose.ui.input.pointer.PointerInputScope;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class PointerInputHandler implements PointerInputEventHandler {
    public final boolean consumeEvents;
    public final Function1 onFling;
    public final Function1 onDrag;
    public final Function0 onDown;
    public final Function1 onScroll;
    public final Function0 onUp;
    public final MutableFloatState scrollState;
    public final MutableState dragState;

    @Override // androidx.compose.ui.input.pointer.PointerInputEventHandler
    public final Object invoke(PointerInputScope pageMetrics, Continuation continuation) {
        // Both handlers get the same dragState and scrollState objects, so a value written while
        // dragging is the value the fling handler starts from.
        DragHandler dragHandler = new DragHandler(this.consumeEvents, this.onDrag, this.onScroll, this.dragState, this.scrollState);
        FlingHandler flingHandler = new FlingHandler(this.consumeEvents, this.onFling, this.dragState, this.scrollState);
        Object result = FlowUtils.runInScope(pageMetrics, new DragTrackingCoroutine(dragHandler, flingHandler, null), continuation);
        // Follows the suspend-function rule: pass the suspension marker up unchanged when the
        // scope suspends, and return Unit once it has finished.
        return result == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? result : Unit.INSTANCE;
    }

    /**
     * The parameter order differs from the field order; callers must pass onDown and onUp first
     * and onFling last.
     */
    public PointerInputHandler(Function0 onDown, Function0 onUp, boolean consumeEvents, Function1 onDrag, Function1 onScroll, MutableState dragState, MutableFloatState scrollState, Function1 onFling) {
        this.onDown = onDown;
        this.onUp = onUp;
        this.consumeEvents = consumeEvents;
        this.onDrag = onDrag;
        this.onScroll = onScroll;
        this.dragState = dragState;
        this.scrollState = scrollState;
        this.onFling = onFling;
    }
}
