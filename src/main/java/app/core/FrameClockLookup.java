package app.core;

import kotlin.coroutines.CoroutineContext;

public abstract class FrameClockLookup {
    /**
     * Returns the frame clock held by the given context and reports an error when it has none.
     */
    public static final FrameClock frameClockOf(CoroutineContext context) {
        // The clock is found only through FrameClockKey.
        FrameClock frameClock = (FrameClock) context.get(FrameClockKey.INSTANCE);
        if (frameClock != null) {
            return frameClock;
        }
        okio.a_2.s("A MonotonicFrameClock is not available in this CoroutineContext. Callers should supply an appropriate MonotonicFrameClock using withContext.");
        // Reached only if the call above returns; the caller then gets null.
        return null;
    }
}
