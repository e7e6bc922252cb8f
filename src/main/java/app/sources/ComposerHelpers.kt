/*
 * Holds small shared composition helpers: empty constants, a bit-shift helper, a thread-id getter,
 * a remembered-lambda updater and a reuse check between recomposition states.
 */
package app.sources

import app.core.Composer
import app.core.ComposerEmpty
import app.core.RecompositionState

@JvmField
val EMPTY_STACK_TRACE: Array<StackTraceElement> = emptyArray()

@JvmField
val EMPTY_MAP: LongKeyMap = LongKeyMap(0, LongArray(0), arrayOfNulls<Any>(0))

/**
 * The shift is (offset % 10) * 3 + 1 bits; for offset 12 that is 2 * 3 + 1 = 7, so the result is
 * value shl 7.
 */
fun shiftLeftMod(value: Int, offset: Int): Int = value shl ((offset % 10) * 3 + 1)

fun currentThreadId(): Long = Thread.currentThread().id

@Suppress("UNUSED")
fun invokeWithComposer(composer: Composer, callee: (Composer, Int) -> Unit) {
    callee(composer, 1)
}

/**
 * Returns the remembered [ComposableLambda] for [key], swapping in [lambda] and
 * releasing the tracked scopes when a previous lambda is replaced.
 */
fun rememberUpdatedCallback(key: Int, lambda: Function<*>, composer: Composer): ComposableLambda {
    // On first composition nothing is remembered yet, so a new tracked ComposableLambda is created
    // and stored for later recompositions.
    var value = composer.rememberedValue()
    if (value === ComposerEmpty.VALUE) {
        value = ComposableLambda(key, lambda, true)
        composer.updateRememberedValue(value)
    }
    val holder = value as ComposableLambda
    if (holder.lambda != lambda) {
        val previous = holder.lambda
        val hadPrevious = previous !== null
        holder.lambda = lambda
        // Only a tracked holder that already had a lambda goes on to clear its scopes; otherwise
        // the new lambda is swapped in and the holder returned as is.
        if (!(hadPrevious && holder.tracked)) {
            return holder
        }
        // Each scope's handler is called with null before the reference is dropped, and the scopes
        // list is emptied afterwards.
        holder.scope?.let {
            it.handler?.handle(it, null)
            holder.scope = null
        }
        holder.scopes?.let { scopes ->
            scopes.forEach { state ->
                state.handler?.handle(state, null)
            }
            scopes.clear()
        }
    }
    return holder
}

/**
 * Helper to decide if two recomposition states can be reused.
 */
fun isReusable(state: RecompositionState?, other: RecompositionState): Boolean {
    // Returns false only when state is active, is a different state from other, and has a
    // different pendingRequest.
    if (state == null) return true
    if (!state.isActive()) return true
    if (state == other) return true
    if (state.pendingRequest == other.pendingRequest) return true
    return false
}
