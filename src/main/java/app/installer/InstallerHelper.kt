package app.installer

import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda

/** rememberLazyListState under the name the decompiled code calls it by (the list state is ExtensionInstaller). */
object InstallerHelper {
    @JvmStatic fun rememberInstaller(composer: Composer): ExtensionInstaller =
        (rememberState as ComposableLambda).invoke(composer, 0) as ExtensionInstaller
}

private val rememberState: @Composable () -> ExtensionInstaller = { rememberLazyListState() }
