@file:OptIn(androidx.compose.runtime.ExperimentalComposeApi::class)

package app.core

import androidx.compose.runtime.MonotonicFrameClock
import androidx.compose.runtime.monotonicFrameClock
import kotlin.coroutines.CoroutineContext

/**
 * The runtime's MonotonicFrameClock under its obfuscated name (the real one wrapped): a(context) is the context's
 * frame clock, g(onFrame) its withFrameNanos.
 */
class c1_2 private constructor(private val clock: MonotonicFrameClock) {
    suspend fun g(onFrame: (Long) -> Any?): Any? = clock.withFrameNanos(onFrame)

    companion object {
        @JvmStatic fun a(context: CoroutineContext): c1_2 = c1_2(context.monotonicFrameClock)
    }
}
