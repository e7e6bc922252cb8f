/*
 * Lets grid content written against LazyListScope add items to a LazyGridScope. item forwards one
 * item with its key and span. intervals.addInterval forwards a run of items whose key, span,
 * content type and content come from a GridInterval. Both hand the content and the grid item
 * scope, plus the index for runs, to app.layout.invokeContent.
 */
package app.rank

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.runtime.Composable

/**
 * LazyVerticalGrid's content scope (the real LazyGridScope in [scope]) under the name the decompiled grid builder
 * casts it to: a grid that runs such content hands it LazyListScope(this). item(scope, key, span, content) adds
 * one item; intervals.addInterval(size, interval) a run of size items; defaultSpan (null) is the grid's default.
 */
class LazyListScope(@JvmField val scope: LazyGridScope) {
    @JvmField val intervals = GridIntervals(scope)

    companion object {
        @JvmField val defaultSpan: Any? = null

        // contentType is always null for single items, and a span that is not a function throws
        // ClassCastException at the cast.
        @Suppress("UNCHECKED_CAST")
        @JvmStatic fun item(builder: LazyListScope, key: Any?, span: Any?, content: Any?) =
            builder.scope.item(key, span as (LazyGridItemSpanScope.() -> GridItemSpan)?, null) { app.layout.invokeContent(content, this) }
    }
}

/** The grid scope's item runs: addInterval adds interval's size items. */
class GridIntervals(private val scope: LazyGridScope) {
    /**
     * key and span may be null, but type must be a function of the index, because items takes a
     * non-null contentType.
     */
    @Suppress("UNCHECKED_CAST")
    fun addInterval(size: Int, interval: GridInterval) = scope.items(
        size, interval.key as ((Int) -> Any)?, interval.span as (LazyGridItemSpanScope.(Int) -> GridItemSpan)?,
        interval.type as (Int) -> Any?,
    ) { index -> app.layout.invokeContent(interval.content, this, index) }
}

/** One run of grid items as the decompiled builder describes it: key, span, content type and content by index. */
class GridInterval(@JvmField val key: Any?, @JvmField val span: Any?, @JvmField val type: Any?, @JvmField val content: Any?)
