/*
 * Remembers a composable lambda under a key by wrapping the composer with app.core.Composer.wrap
 * and delegating to ComposerHelpers.rememberUpdatedCallback.
 */
package p1

import androidx.compose.runtime.Composer
import app.sources.ComposableLambda
import app.sources.ComposerHelpers

/** ComposableLambdaKt under its obfuscated name: d is rememberComposableLambda. */
object v_2 {
    @JvmStatic fun d(key: Int, lambda: Function<*>, composer: Composer): ComposableLambda =
        ComposerHelpers.rememberUpdatedCallback(key, lambda, app.core.Composer.wrap(composer))
}
