package app.core;

import androidx.compose.runtime.MonotonicFrameClock;
import kotlin.coroutines.CoroutineContext;

public abstract class FrameClockLookup {
    /**
     * Returns the frame clock held by the given context and reports an error when it has none.
     */
    public static final MonotonicFrameClock frameClockOf(CoroutineContext context) {
        // The clock is found only through FrameClockKey.
        MonotonicFrameClock frameClock = context.get(MonotonicFrameClock.Key);
        if (frameClock != null) {
            return frameClock;
        }
        okio.a_2.s("A MonotonicFrameClock is not available in this CoroutineContext. Callers should supply an appropriate MonotonicFrameClock using withContext.");
        // Reached only if the call above returns; the caller then gets null.
        return null;
    }

    /** The context's frame clock as FocusState waits on it (withFrame). */
    public static final c1_2 of(CoroutineContext context) {
        return c1_2.a(context);
    }
}
