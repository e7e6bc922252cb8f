/*
 * Gives callers that hold only a Composer a Painter for a resource id: h puts the id in a two-slot
 * array, runs painterBody with that composer, and returns the Painter the lambda wrote into slot
 * 1.
 */
package u0

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource

// The real painterResource, its result handed out through the array.
private val painterBody: @Composable (Array<Any?>) -> Unit = { a -> a[1] = painterResource(a[0] as Int) }

/** PainterResources under its obfuscated name: h is painterResource(id) with the caller's composer. */
object d_2 {
    @JvmStatic fun h(id: Int, composer: Composer): Painter =
        arrayOf<Any?>(id, null).also { (painterBody as ComposableLambda).invoke(it, composer, 0) }[1] as Painter
}
