/*
 * Lets Java code draw a Box with content using its own composer. box packs the arguments into an
 * array, and a composable lambda unpacks them.
 */
package app.layout

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

/**
 * The array order is fixed: modifier, alignment, content. The content must be a ComposableLambda
 * and is called with e0.s.b, the current composer and 0.
 */
private val boxBody: @Composable (Array<Any?>) -> Unit = { a ->
    Box(a[0] as Modifier, a[1] as Alignment) { (a[2] as ComposableLambda).invoke(e0.s.b, currentComposer, 0) }
}

/** Box(modifier, alignment) with content for Java callers, which call it with their composer; the content gets e0.s.b. */
internal object BoxContent {
    /**
     * The changed argument is always 0 here.
     */
    @JvmStatic fun box(modifier: Modifier, alignment: Alignment, content: Any?, composer: Composer) {
        (boxBody as ComposableLambda).invoke(arrayOf(modifier, alignment, content), composer, 0)
    }
}
