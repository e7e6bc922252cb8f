/*
 * Maps a positional LazyColumn-style call onto ChapterUtils.ItemList. lazyColumn settles the
 * scroll flag and invokes the private column lambda with the caller's composer. column then wraps
 * each list scope in an ItemListBuilder before calling the content.
 */
package app.lists

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.Modifier
import app.layout.ItemListBuilder
import app.work4.ChapterUtils

/**
 * LazyColumn under the name OnboardingPageContent calls it by: modifier, state, contentPadding, verticalArrangement,
 * horizontalAlignment, flingBehavior, userScrollEnabled (defaults bit 7: true), overscrollEffect, content (a Function1
 * over an ItemListBuilder).
 */
object LazyColumns {
    @JvmStatic
    @Suppress("UNUSED_PARAMETER", "UNCHECKED_CAST")
    fun lazyColumn(
        modifier: Modifier, state: LazyListState, contentPadding: PaddingValues, verticalArrangement: Arrangement.Vertical,
        horizontalAlignment: Any?, flingBehavior: Any?, userScrollEnabled: Boolean, overscrollEffect: Any?,
        content: Function1<*, *>, composer: Composer, changed: Int, defaults: Int,
    ) {
        // Bit 7 of defaults marks userScrollEnabled as not supplied, which means enabled: defaults
        // 0x80 with false gives true, while defaults 0 keeps false.
        val scrollEnabled = userScrollEnabled || defaults and (1 shl 7) != 0
        (column as ComposableLambda).invoke(modifier, state, contentPadding, verticalArrangement, scrollEnabled, content as Function1<Any?, Any?>, composer, 0)
    }
}

/**
 * A composable function value, so lazyColumn can cast it to ComposableLambda and call it with an
 * explicit composer.
 */
private val column: @Composable (Modifier, LazyListState, PaddingValues, Arrangement.Vertical, Boolean, Function1<Any?, Any?>) -> Unit =
    { modifier, state, contentPadding, arrangement, scrollEnabled, content ->
        ChapterUtils.ItemList(modifier, state, contentPadding, arrangement, userScrollEnabled = scrollEnabled) { content(ItemListBuilder(it)) }
    }
