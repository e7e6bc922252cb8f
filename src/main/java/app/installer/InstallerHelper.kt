/*
 * Remembers a LazyListState through a composable lambda that writes its result into a one-slot
 * array, since the lambda itself returns Unit. rememberInstaller then reads the state back from
 * the slot.
 */
package app.installer

import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda

/** rememberLazyListState under the name the decompiled code calls it by (the list state is ExtensionInstaller). */
object InstallerHelper {
    @JvmStatic fun rememberInstaller(composer: Composer): ExtensionInstaller {
        val remembered = arrayOfNulls<ExtensionInstaller>(1)
        (rememberState as ComposableLambda).invoke(remembered, composer, 0)
        // The lambda always fills the slot, so the non-null assertion holds once the invoke
        // returns.
        return remembered[0]!!
    }
}

private val rememberState: @Composable (Array<ExtensionInstaller?>) -> Unit = { remembered -> remembered[0] = rememberLazyListState() }
