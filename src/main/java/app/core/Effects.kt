/*
 * Starts a LaunchedEffect from code that holds the composer explicitly. Each function casts a
 * stored composable lambda to ComposableLambda and invokes it with the keys, the effect block, the
 * composer and a changed mask of 0.
 */
package app.core

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.internal.ComposableLambda
import kotlinx.coroutines.CoroutineScope

// LaunchedEffect under the names the decompiled code calls it by (EffectsKt): one key, or two keys.

@Suppress("UNCHECKED_CAST")
fun launchedEffect(composer: Composer, key: Any?, block: Function2<*, *, *>) {
    (oneKeyEffect as ComposableLambda).invoke(key, block as suspend CoroutineScope.() -> Unit, composer, 0)
}

/**
 * Takes the composer last, unlike launchedEffect, which takes it first.
 */
@Suppress("UNCHECKED_CAST")
fun launchedEffectWithKeys(key1: Any?, key2: Any?, block: Function2<*, *, *>, composer: Composer) {
    (twoKeyEffect as ComposableLambda).invoke(key1, key2, block as suspend CoroutineScope.() -> Unit, composer, 0)
}

/**
 * LaunchedEffect cancels and restarts block whenever a key differs from the last composition's.
 */
private val oneKeyEffect: @Composable (Any?, suspend CoroutineScope.() -> Unit) -> Unit = { key, block -> LaunchedEffect(key, block) }

private val twoKeyEffect: @Composable (Any?, Any?, suspend CoroutineScope.() -> Unit) -> Unit =
    { key1, key2, block -> LaunchedEffect(key1, key2, block) }
