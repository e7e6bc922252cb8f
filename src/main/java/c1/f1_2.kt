/*
 * Draws a material3 Icon from an ImageVector. b turns the defaults bitmask into values, packs them
 * in an array, and runs iconBody with the caller's composer.
 */
package c1

import androidx.compose.material3.Icon
import androidx.compose.material3.LocalContentColor
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector

private val iconBody: @Composable (Array<Any?>) -> Unit = { a ->
    Icon(a[0] as ImageVector, a[1] as String?, a[2] as Modifier, (a[3] as Color?) ?: LocalContentColor.current)
}

/**
 * material3 Icon(ImageVector) under its obfuscated name, with the caller's composer; defaults keeps
 * the original bits (2 modifier, 3 tint), changed is not passed on (0 = unknown).
 */
object f1_2 {
    @Suppress("UNUSED_PARAMETER")
    @JvmStatic fun b(
        imageVector: ImageVector, contentDescription: String?, modifier: Modifier?, tint: Long,
        composer: Composer, changed: Int, defaults: Int,
    ) {
        // A set bit means use the default. With defaults 12, the modifier becomes Modifier and the
        // tint slot is null, so the body falls back to LocalContentColor.
        val args = arrayOf<Any?>(
            imageVector, contentDescription,
            if (defaults and 4 == 0 && modifier != null) modifier else Modifier,
            if (defaults and 8 == 0) Color(tint.toULong()) else null,
        )
        (iconBody as ComposableLambda).invoke(args, composer, 0)
    }
}
