/*
 * Each call to a builds a new wrapper around the clock found in that context. g and withFrame are
 * one call: they suspend until the clock's next frame and return onFrame's result for that frame
 * time in nanoseconds.
 */
package app.core

import androidx.compose.runtime.MonotonicFrameClock
import kotlin.coroutines.CoroutineContext

/**
 * runtime's MonotonicFrameClock under its obfuscated name: a(context) is the context's frame clock
 * (FrameClockLookup.frameClockOf), g(onFrame) its withFrameNanos; FrameClockLookup.of / withFrame name the same.
 */
class c1_2(private val clock: MonotonicFrameClock) {
    suspend fun g(onFrame: (Long) -> Any?): Any? = clock.withFrameNanos(onFrame)

    suspend fun withFrame(onFrame: (Long) -> Any?): Any? = g(onFrame)

    companion object {
        @JvmStatic
        fun a(context: CoroutineContext): c1_2 = c1_2(FrameClockLookup.frameClockOf(context))
    }
}
