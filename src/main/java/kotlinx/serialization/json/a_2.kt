/*
 * Wraps one of two item functions for a lazy grid, chosen by the kind passed to the constructor.
 * Any kind other than 27, 28 or 29 throws when invoked, so every call site must pass one of those.
 */
package kotlinx.serialization.json

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope
import app.anilist.AnilistMedia

/**
 * A merged lambda group under the name the decompiled code uses; kind picks the body. Kinds 27-29 are the media grid's
 * (PagedMediaGridBuilder): 27 and 29 span the header and the loading footer over the whole line, 28 keys a cell by its
 * media id (as the list's SwitchMapper kind 0 does).
 */
class a_2(private val kind: Int) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? = when (kind) {
        // With 3 columns, maxLineSpan is 3, so the item takes all three cells and sits alone on
        // its row.
        27, 29 -> GridItemSpan((p1 as LazyGridItemSpanScope).maxLineSpan)
        28 -> (p1 as AnilistMedia).id
        else -> throw IllegalStateException("no caller in the tree: kotlinx.serialization.json.a_2 kind $kind")
    }
}
