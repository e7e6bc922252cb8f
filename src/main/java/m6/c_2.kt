/*
 * Static helpers called by short names: two vector icons built on first use and kept, a non-null
 * check, and a lazy column entry point. c passes the modifier, state, padding, arrangement,
 * reverse flag and content function on to lazyColumnBody. lazyColumnBody replaces nulls with
 * Modifier, a remembered list state, zero padding and Arrangement.Top. It then hands the column's
 * scope, wrapped in an ItemListBuilder, to the content function.
 */
package m6

import androidx.compose.material.icons.materialIcon
import androidx.compose.material.icons.materialPath
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.core.util.Preconditions
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.layout.ItemListBuilder

/**
 * R8-merged statics under their obfuscated name. w is the icon beside "remove from list" (its add
 * pair is t5.a_2.g), u the icon beside "install": the code names neither, so they are the plain
 * material Remove and Download shapes. l is Preconditions.checkNotNull, c LazyColumn.
 */
object c_2 {
    /**
     * Cache for w's vector; null until w first runs.
     */
    private var removeIcon: ImageVector? = null
    /**
     * Cache for u's vector, filled the same way by u.
     */
    private var downloadIcon: ImageVector? = null

    /**
     * Builds the vector on the first call and stores it through also. Later calls return that same
     * ImageVector instance without rebuilding the path.
     */
    @JvmStatic fun w(): ImageVector = removeIcon ?: materialIcon("Filled.Remove") {
        materialPath {
            moveTo(19f, 13f); horizontalLineTo(5f); verticalLineToRelative(-2f); horizontalLineToRelative(14f); verticalLineToRelative(2f); close()
        }
    }.also { removeIcon = it }

    /**
     * The same build-once pattern as w, cached in downloadIcon.
     */
    @JvmStatic fun u(): ImageVector = downloadIcon ?: materialIcon("Filled.Download") {
        materialPath {
            // The path has two subpaths, each begun by moveTo and ended by close, and both are
            // filled as one icon.
            moveTo(19f, 9f); horizontalLineToRelative(-4f); verticalLineTo(3f); horizontalLineTo(9f); verticalLineToRelative(6f)
            horizontalLineTo(5f); lineToRelative(7f, 7f); lineToRelative(7f, -7f); close()
            moveTo(5f, 18f); verticalLineToRelative(2f); horizontalLineToRelative(14f); verticalLineToRelative(-2f); horizontalLineTo(5f); close()
        }
    }.also { downloadIcon = it }

    /**
     * Returns value unchanged when it is non-null. A null throws NullPointerException carrying
     * message, as androidx Preconditions.checkNotNull does.
     */
    @JvmStatic fun <T : Any> l(value: T?, message: String): T = Preconditions.checkNotNull(value, message)

    /**
     * LazyColumn under its R8 name (BrowseResultsContent): modifier, state, contentPadding, verticalArrangement,
     * horizontalAlignment, flingBehavior, reverseLayout, userScrollEnabled, content (a Function1 over an ItemListBuilder).
     */
    @JvmStatic
    @Suppress("UNUSED_PARAMETER", "UNCHECKED_CAST")
    fun c(
        modifier: Modifier?, state: LazyListState?, contentPadding: PaddingValues?, verticalArrangement: Arrangement.Vertical?,
        horizontalAlignment: Alignment.Horizontal?, flingBehavior: Any?, reverseLayout: Boolean, userScrollEnabled: Any?,
        content: Function1<*, *>, composer: Composer, changed: Int, defaults: Int,
    ) {
        (lazyColumnBody as ComposableLambda).invoke(modifier, state, contentPadding, verticalArrangement, reverseLayout, content as Function1<Any?, Any?>, composer, 0)
    }
}

// LazyColumn(modifier, state, contentPadding, verticalArrangement ...) with the decompiled content: it fills the list
// through an ItemListBuilder over the column's scope.
private val lazyColumnBody: @Composable (Modifier?, LazyListState?, PaddingValues?, Arrangement.Vertical?, Boolean, Function1<Any?, Any?>) -> Unit =
    { modifier, state, contentPadding, arrangement, reverse, content ->
        LazyColumn(
            modifier ?: Modifier, state ?: rememberLazyListState(), contentPadding ?: PaddingValues(0.dp), reverse,
            arrangement ?: Arrangement.Top,
        ) { content(ItemListBuilder(this)) }
    }
