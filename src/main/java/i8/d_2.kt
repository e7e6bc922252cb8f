/*
 * Static helpers: w returns the filled Close icon, and c shows a HorizontalPager for a wrapped
 * pager state. c runs the pager body through a ComposableLambda cast with the caller's composer.
 * Each page then calls the given content with the pager scope as receiver, the page index, the
 * current composer and changed 0.
 */
package i8

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.Modifier

// HorizontalPager(state, modifier) whose page content is the decompiled (PagerScope, page, composer, changed) lambda.
private val pagerBody: @Composable (PagerState, Modifier, ComposableLambda) -> Unit = { state, modifier, content ->
    HorizontalPager(state, modifier) { page -> content.invoke(this, page, currentComposer, 0) }
}

/**
 * R8-merged statics under their obfuscated name: w is the Close icon of the library batch menu, c HorizontalPager (the
 * library's sections; the parameters R8 kept in between stay at their defaults).
 */
@Suppress("UNUSED_PARAMETER", "UNCHECKED_CAST")
object d_2 {
    @JvmStatic fun w(): ImageVector = Icons.Filled.Close

    /**
     * A null modifier falls back to the empty Modifier; content must be a ComposableLambda taking
     * four arguments, or the cast fails.
     */
    @JvmStatic fun c(
        state: j0.h0_2, modifier: Modifier?, contentPadding: Any?, pageSize: Any?, pageSpacing: Float, alignment: Any?, fling: Any?,
        reverseLayout: Boolean, key: Any?, nestedScroll: Any?, snap: Any?, content: Any?, composer: Composer, changed: Int,
    ) = (pagerBody as ComposableLambda).invoke(state.pager, modifier ?: Modifier, content as ComposableLambda, composer, 0)
}
