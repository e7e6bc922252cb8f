/*
 * Resolves a string resource id to its text through StringResources, passing the caller's composer
 * straight through.
 */
package b8

import androidx.annotation.StringRes
import androidx.compose.runtime.Composer
import app.library.StringResources

/** ui's stringResource under its obfuscated name, with the caller's composer: c(id, composer). */
object w_2 {
    @JvmStatic fun c(@StringRes id: Int, composer: Composer): String = StringResources.stringResource(id, composer)
}
