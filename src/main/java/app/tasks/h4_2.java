/*
 * Forwards a pointer scope to Compose foundation's detectTapGestures, passing the double-tap,
 * long-press and tap callbacks and the continuation through, while swapping in a press handler
 * that does nothing.
 */
package app.tasks;

import androidx.compose.foundation.gestures.PressGestureScope;
import androidx.compose.foundation.gestures.TapGestureDetectorKt;
import androidx.compose.ui.input.pointer.PointerInputScope;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

/**
 * foundation's tap-gesture detector under its obfuscated name: d is detectTapGestures(onDoubleTap, onLongPress, onTap)
 * with no press handler (defaults 6: onLongPress and onPress left at their defaults).
 */
public final class h4_2 {
    private h4_2() {
    }

    /**
     * defaults is never read, so every callback argument reaches detectTapGestures exactly as
     * given.
     */
    public static Object d(PointerInputScope scope, Function1 onDoubleTap, Function1 onLongPress, Function1 onTap, Continuation continuation, int defaults) {
        Function3<PressGestureScope, Object, Continuation<? super Unit>, Object> noPress = (press, offset, cont) -> Unit.INSTANCE;
        return TapGestureDetectorKt.detectTapGestures(scope, onDoubleTap, onLongPress, noPress, onTap, continuation);
    }
}
