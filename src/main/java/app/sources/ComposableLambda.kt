/*
 * Adapts the Compose runtime's own composable lambda for bodies written against app.core.Composer.
 * Each body is kept twice: raw in lambda, and wrapped for the runtime. Every call into the lambda
 * reaches the runtime object through delegation. The Suppress annotation lets this file use
 * runtime members that are not public to it.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package app.sources

import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.runtime.internal.composableLambdaInstance
import app.core.RecompositionState
import androidx.compose.runtime.internal.ComposableLambda as RealComposableLambda

/**
 * A composable lambda: the real runtime's one, holding [lambda] through [WrappingLambda] so the
 * runtime's composer reaches the decompiled body as app.core.Composer. Setting [lambda] updates the
 * real one, which invalidates the scopes that read it; [scope] and [scopes] stay empty.
 */
class ComposableLambda private constructor(
    private val impl: ComposableLambdaImpl,
    lambda: Any?,
    @JvmField val tracked: Boolean,
) : ComposableContent, RealComposableLambda by impl {
    /**
     * The runtime builds the instance from key, tracked and a wrapper, and the result is cast to
     * ComposableLambdaImpl so the setter below can call update on it.
     */
    constructor(key: Int, lambda: Any?, tracked: Boolean) :
        this(composableLambdaInstance(key, tracked, WrappingLambda(lambda)) as ComposableLambdaImpl, lambda, tracked)

    var lambda: Any? = lambda
        set(value) {
            // The raw value stays readable through lambda, while the runtime always receives a new
            // wrapper; two wrappers of the same target compare equal.
            field = value
            impl.update(WrappingLambda(value))
        }

    @JvmField var scope: RecompositionState? = null
    @JvmField var scopes: MutableList<RecompositionState>? = null
}

/** The composable lambda as some callers declare it. */
interface ComposableContent : RealComposableLambda

/** ComposerHelpers' rememberComposableLambda under the names the callers use. */
object ComposerHelpers {
    /**
     * All six helpers in these two objects make the same rememberUpdatedCallback call with
     * unchanged arguments, so choosing one name over another changes nothing.
     */
    @JvmStatic fun rememberUpdatedCallback(key: Int, lambda: Function<*>, composer: app.core.Composer): ComposableLambda =
        app.sources.rememberUpdatedCallback(key, lambda, composer)

    @JvmStatic fun composableLambda(key: Int, lambda: Function<*>, composer: app.core.Composer): ComposableLambda =
        app.sources.rememberUpdatedCallback(key, lambda, composer)

    @JvmStatic fun rememberLambda(key: Int, lambda: Function<*>, composer: app.core.Composer): ComposableLambda =
        app.sources.rememberUpdatedCallback(key, lambda, composer)
}

/** The same under the class name ComposableLambdas (rememberComposableLambda, create, remember). */
object ComposableLambdas {
    @JvmStatic fun rememberComposableLambda(key: Int, lambda: Function<*>, composer: app.core.Composer): ComposableLambda =
        app.sources.rememberUpdatedCallback(key, lambda, composer)

    @JvmStatic fun create(key: Int, lambda: Function<*>, composer: app.core.Composer): ComposableLambda =
        app.sources.rememberUpdatedCallback(key, lambda, composer)

    @JvmStatic fun remember(key: Int, lambda: Function<*>, composer: app.core.Composer): ComposableLambda =
        app.sources.rememberUpdatedCallback(key, lambda, composer)
}
