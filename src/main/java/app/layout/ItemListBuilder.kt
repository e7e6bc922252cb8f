/*
 * Adapts lazy-list building for callers that hold item content as untyped composable lambdas.
 * ItemListBuilder wraps a LazyListScope and forwards all its members to it. It adds helpers that
 * register one item or a counted run of items. Each item's content goes through invokeContent,
 * which casts it to ComposableLambda and calls it with the item scope, an optional index, the
 * current composer and change flags 0.
 */
package app.layout

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer

/**
 * LazyColumn's content scope (the real LazyListScope wrapped) under the name the decompiled list builders
 * cast it to (app.installer.ItemListBuilder is the left-out copy of foundation's LazyListIntervalContent):
 * a LazyColumn that runs their content hands them ItemListBuilder(this). itemDefault / addItem add one item
 * (defaults bit 1: no content type), addItems, items and addIndexedItem a run of count items.
 */
class ItemListBuilder(private val scope: LazyListScope) : LazyListScope by scope {
    /**
     * key and contentType keep their one-argument shape, but their argument and result types are
     * not checked. A key function that cannot take an Int therefore fails only when the list calls
     * it. Item i runs content with its item scope and i.
     */
    @Suppress("UNCHECKED_CAST")
    fun addItems(count: Int, key: Function1<*, *>?, contentType: Function1<*, *>, content: Any?) =
        scope.items(count, key as ((Int) -> Any)?, contentType as (Int) -> Any?) { index -> invokeContent(content, this, index) }

    /** items(count, key, contentType, content) with the content as the decompiled code holds it (a composable lambda). */
    fun items(count: Int, key: Function1<*, *>?, contentType: Function1<*, *>, content: Any?) = addItems(count, key, contentType, content)

    /** The same under the name the details page's chapter rows call (PageLayoutLambda kind 1). */
    fun addIndexedItem(count: Int, key: Function1<*, *>?, contentType: Function1<*, *>, content: Any?) = addItems(count, key, contentType, content)

    companion object {
        // The item is always added with a null content type, whatever defaults holds.
        @Suppress("UNUSED_PARAMETER", "UNCHECKED_CAST")
        @JvmStatic fun addItem(builder: LazyListScope, key: Any?, content: Any?, defaults: Int) =
            builder.item(key, null) { invokeContent(content, this) }

        @JvmStatic fun itemDefault(builder: LazyListScope, key: Any?, content: Any?, defaults: Int) = addItem(builder, key, content, defaults)
    }
}

/**
 * Runs item content as the decompiled builders hand it: a composable lambda (the runtime's, or app.sources' over a
 * decompiled body) called with the item scope (and index), the composer and no change flags. A composable lambda
 * implements every FunctionN, which a Kotlin cast to one arity rejects, so it is called through ComposableLambda.
 */
@Composable
internal fun invokeContent(content: Any?, scope: Any, vararg args: Any?) {
    // Content that is not a ComposableLambda throws here, and so does null content.
    val lambda = content as androidx.compose.runtime.internal.ComposableLambda
    // With no extra args the lambda gets the scope, the composer and 0. Otherwise only args[0],
    // the index, goes between the scope and the composer, and later args are not passed on.
    if (args.isEmpty()) lambda.invoke(scope, currentComposer, 0) else lambda.invoke(scope, args[0], currentComposer, 0)
}
