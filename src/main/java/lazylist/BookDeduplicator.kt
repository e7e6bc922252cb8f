package lazylist

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable

/** A lazy list's content builder, as EditorStateHandler names it. */
typealias BookDeduplicator = LazyListScope

/** count items with their keys, content types and content (a composable lambda taking the item scope and index). */
@Suppress("UNCHECKED_CAST")
fun LazyListScope.addIndexedItem(count: Int, key: Function1<*, *>, contentType: Function1<*, *>, content: Any) =
    items(count, key as (Int) -> Any, contentType as (Int) -> Any?, content as @Composable LazyItemScope.(Int) -> Unit)
