/*
 * Gives LazyListState extension names for list callers. install and scrollTo both jump straight to
 * an item with scrollToItem, without animation. isScrolling, scrollTracker and visibleItems read
 * properties the state already has.
 */
package app.installer

import androidx.compose.foundation.lazy.LazyListState

/**
 * The lazy list state under the R8 name its decompiled callers use (scrollToItem, layoutInfo; the readers'
 * lazyListState); install(index, offset) is its scroll to an item.
 */
typealias ExtensionInstaller = LazyListState

/**
 * install and scrollTo are identical. Each suspends until the jump completes, and offset is in
 * pixels from the item's start.
 */
suspend fun ExtensionInstaller.install(index: Int, offset: Int) = scrollToItem(index, offset)

/** The list's scroll to an item at a pixel offset, as FocusState restores a webtoon position. */
suspend fun ExtensionInstaller.scrollTo(index: Int, offset: Int) = scrollToItem(index, offset)

/** The list as FocusState asks whether the user is scrolling it (scrollTracker.isScrolling()). */
val ExtensionInstaller.scrollTracker: ExtensionInstaller get() = this

/**
 * scrollTracker returns the state itself, so scrollTracker.isScrolling() is isScrollInProgress,
 * which is true during both user and programmatic scrolls.
 */
fun ExtensionInstaller.isScrolling(): Boolean = isScrollInProgress

/** The laid-out items, as FocusState looks for the restored page among them. */
val androidx.compose.foundation.lazy.LazyListLayoutInfo.visibleItems: List<androidx.compose.foundation.lazy.LazyListItemInfo>
    get() = visibleItemsInfo
