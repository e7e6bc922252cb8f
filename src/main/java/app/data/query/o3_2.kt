/*
 * Draws a material3 Scaffold for callers that pass a Composer and packed colour longs. a places
 * its arguments in a nine-slot array. scaffoldBody, invoked with the caller's composer, unpacks
 * the colours, wraps each bar and host argument as a composable through slot, and composes content
 * with the inner padding wrapped by e0.j1_2.
 */
package app.data.query

import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.material3.Scaffold
import androidx.compose.material3.contentColorFor
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

/**
 * Always returns a lambda, even for null content, in which case it composes nothing. Scaffold
 * therefore always gets a non-null slot, unlike optionalSlot, which returns null.
 */
@Suppress("UNCHECKED_CAST")
private fun slot(content: Any?): @Composable () -> Unit =
    { (content as Function2<Composer, Int, Any?>?)?.invoke(currentComposer, 0) }

/**
 * a[5] is the container colour as a packed long, and a[6] = 0L derives the content colour from
 * that container. a[8] must be a ComposableLambda, so a null content fails the cast. fabPosition
 * is never in the array, so Scaffold keeps its default position.
 */
@Suppress("UNCHECKED_CAST")
private val scaffoldBody: @Composable (Array<Any?>) -> Unit = { a ->
    val container = Color((a[5] as Long).toULong())
    val content = a[8] as ComposableLambda
    Scaffold(
        a[0] as Modifier? ?: Modifier, slot(a[1]), slot(a[2]), slot(a[3]), slot(a[4]),
        containerColor = container,
        contentColor = if (a[6] as Long == 0L) contentColorFor(container) else Color((a[6] as Long).toULong()),
        contentWindowInsets = a[7] as WindowInsets,
    ) { padding -> content.invoke(e0.j1_2(padding), currentComposer, 0) }
}

/**
 * material3 Scaffold under its obfuscated name, with the caller's composer; colours as packed longs.
 * The one caller passes no FAB (its position is left at the default) and 0 for the content colour,
 * which stands for the default contentColorFor(containerColor). The content gets the padding as
 * e0.j1_2; changed is not passed on (0 = unknown).
 */
object o3_2 {
    /**
     * No mask here: modifier, topBar, bottomBar, snackbarHost, floatingActionButton, the two
     * colours, insets and content go in at indices 0 to 8, in that order. fabPosition and changed
     * are dropped.
     */
    @Suppress("UNUSED_PARAMETER")
    @JvmStatic fun a(
        modifier: Modifier?, topBar: Any?, bottomBar: Any?, snackbarHost: Any?, floatingActionButton: Any?, fabPosition: Int,
        containerColor: Long, contentColor: Long, contentWindowInsets: WindowInsets, content: Any?, composer: Composer, changed: Int,
    ) {
        val args = arrayOf(modifier, topBar, bottomBar, snackbarHost, floatingActionButton, containerColor, contentColor, contentWindowInsets, content)
        (scaffoldBody as ComposableLambda).invoke(args, composer, 0)
    }
}
