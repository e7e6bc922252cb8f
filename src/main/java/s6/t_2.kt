/*
 * Draws a Coil AsyncImage from a Java-style call that carries a defaults bitmask. a packs the
 * model, description, modifier and content scale into an array and runs imageBody, which unpacks
 * them by position.
 */
package s6

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import coil3.compose.AsyncImage

private val imageBody: @Composable (Array<Any?>) -> Unit = { a ->
    AsyncImage(a[0], a[1] as String?, a[2] as Modifier, contentScale = a[3] as ContentScale)
}

/**
 * Coil's AsyncImage under its obfuscated name, with the caller's composer. R8 kept model, contentDescription,
 * modifier, transform (every caller leaves it default) and contentScale; defaults keeps the original bit numbers
 * (2 modifier, 6 contentScale). changed is not passed on (0 = unknown).
 */
object t_2 {
    @Suppress("UNUSED_PARAMETER")
    @JvmStatic fun a(
        model: Any?, contentDescription: String?, modifier: Modifier?, transform: Any?, contentScale: ContentScale?,
        composer: Composer, changed: Int, defaults: Int,
    ) {
        // set(bit) is true when the caller supplied that argument, that is when the bit is clear.
        // For example, defaults 4 sets bit 2, so the modifier falls back to Modifier.
        fun set(bit: Int) = defaults and (1 shl bit) == 0
        val args = arrayOf<Any?>(
            model, contentDescription, if (set(2) && modifier != null) modifier else Modifier,
            if (set(6) && contentScale != null) contentScale else ContentScale.Fit,
        )
        (imageBody as ComposableLambda).invoke(args, composer, 0)
    }
}
