package lazylist

import androidx.compose.foundation.lazy.LazyListScope
import app.layout.ItemListBuilder

/** A lazy list's content builder, as EditorStateHandler names it. */
typealias BookDeduplicator = LazyListScope

/** count items with their keys, content types and content (a composable lambda over the item scope and index). */
fun LazyListScope.addIndexedItem(count: Int, key: Function1<*, *>, contentType: Function1<*, *>, content: Any) =
    ItemListBuilder(this).addItems(count, key, contentType, content)
