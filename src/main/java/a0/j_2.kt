/*
 * Turns a list of section content lambdas into lazy-list items. Invoked with an ItemListBuilder,
 * it adds one item per element of first, all with the same content type, and each item's body
 * calls that section's lambda with the item scope, the wrapped current composer and 0. Every kind
 * other than 9 throws IllegalStateException.
 */
package a0

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import app.core.Composer
import app.layout.ItemListBuilder

/**
 * An R8-merged group of list-content lambdas under its obfuscated name; kind picks the body. Kind 9 fills the browse
 * tab's landing list (BrowseResultsContent): one item per section, each section a LazyItemScope content (the
 * BrowseSectionsContent lambdas, which hold the statuses and the open action the row would pass).
 */
class j_2(private val first: Any?, private val second: Any?, private val third: Any?, private val kind: Int) : (Any?) -> Any? {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(target: Any?): Any? {
        when (kind) {
            9 -> {
                val builder = target as ItemListBuilder
                // An element that isn't a three-argument function fails the cast with
                // ClassCastException, and the sections after it are not added.
                for (section in first as List<*>) {
                    val content = section as Function3<Any?, Any?, Any?, Any?>
                    builder.item(contentType = "browse-section") { invokeSection(content) }
                }
            }
            else -> throw IllegalStateException("no caller in the tree: a0.j_2 kind $kind")
        }
        return Unit
    }
}

@Composable
private fun LazyItemScope.invokeSection(content: Function3<Any?, Any?, Any?, Any?>) {
    // The lambda receives this item scope, the current composer wrapped by Composer.wrap, and 0 as
    // its last argument.
    content(this, Composer.wrap(currentComposer), 0)
}
