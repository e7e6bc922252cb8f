package app.installer

import androidx.compose.foundation.lazy.LazyListState

/**
 * The lazy list state under the R8 name its decompiled callers use (scrollToItem, layoutInfo; the readers'
 * lazyListState); install(index, offset) is its scroll to an item.
 */
typealias ExtensionInstaller = LazyListState

suspend fun ExtensionInstaller.install(index: Int, offset: Int) = scrollToItem(index, offset)
