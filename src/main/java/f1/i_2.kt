/*
 * Static entry points that forward to the Compose runtime from plain code. Composable bodies are
 * kept as private lambda values and run by casting them to ComposableLambda and passing the
 * caller's composer with changed 0. A body cannot return a value that way, so p passes a two-slot
 * array: slot 0 carries the value in, and the body writes the State into slot 1, which p then
 * reads. The Suppress lets the file reach runtime members it could not otherwise see.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package f1

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.Composer as RealComposer
import androidx.compose.runtime.ProvidedValue
import androidx.compose.runtime.SnapshotMutationPolicy
import androidx.compose.runtime.State
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.rememberUpdatedState
import app.core.ComposerKt

/**
 * content is a plain Function2, not a composable lambda, so it is called by hand with
 * currentComposer from inside the provider's scope, where the provided value applies.
 */
private val providerBody: @Composable (ProvidedValue<*>, Function2<RealComposer, Int, Any?>) -> Unit = { value, content ->
    CompositionLocalProvider(value) { content(currentComposer, 0) }
}

// The real rememberUpdatedState, its result handed out through the array.
private val updatedStateBody: @Composable (Array<Any?>) -> Unit = { a -> a[1] = rememberUpdatedState(a[0]) }

/** Runtime statics under their obfuscated names: q Updater.set, n Updater.reconcile, t updateChangedFlags. */
object i_2 {
    /**
     * q, n and t pass their arguments straight to ComposerKt and add no logic of their own.
     */
    @JvmStatic fun q(composer: RealComposer, value: Any?, block: Function2<*, *, *>) = ComposerKt.set(composer, value, block)
    @JvmStatic fun n(composer: RealComposer, block: Function1<*, *>) = ComposerKt.apply(composer, block)
    @JvmStatic fun t(flags: Int): Int = ComposerKt.updateChangedFlags(flags)

    /** mutableStateOf(value) (the library pager's per-page heights). */
    @JvmStatic fun l(value: Any?): androidx.compose.runtime.MutableState<Any?> = androidx.compose.runtime.mutableStateOf(value)

    /** CompositionLocalProvider(value, content); changed is not passed on (0 = unknown). */
    @Suppress("UNUSED_PARAMETER", "UNCHECKED_CAST")
    @JvmStatic fun a(value: ProvidedValue<*>, content: Function2<RealComposer, Int, Any?>, composer: RealComposer, changed: Int) {
        (providerBody as ComposableLambda).invoke(value, content, composer, 0)
    }

    /** rememberUpdatedState(value) with the caller's composer. */
    @Suppress("UNCHECKED_CAST")
    @JvmStatic fun p(value: Any?, composer: RealComposer): State<Any?> =
        arrayOf(value, null).also { (updatedStateBody as ComposableLambda).invoke(it, composer, 0) }[1] as State<Any?>

    /**
     * The state recomputes calculation when the states it read change; the policy decides whether
     * a new result counts as a change for readers.
     */
    @JvmStatic fun <T> j(policy: SnapshotMutationPolicy<T>, calculation: () -> T): State<T> = derivedStateOf(policy, calculation)
    /**
     * Same as j, with no policy argument.
     */
    @JvmStatic fun <T> k(calculation: () -> T): State<T> = derivedStateOf(calculation)
}
