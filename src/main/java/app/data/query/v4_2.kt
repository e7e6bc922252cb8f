/*
 * Draws a surface for callers that pass a Composer, packed colours and a defaults mask. a turns
 * every omitted argument into null or 0f. surfaceBody, invoked with the caller's composer,
 * replaces each null with a theme-based default and calls ImageKt.surface with colours as packed
 * longs.
 */
package app.data.query

import androidx.compose.foundation.BorderStroke
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.contentColorFor
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape

/**
 * The content colour is derived from the already resolved container colour, so a defaulted
 * container still gets a matching content colour. shape null means RectangleShape and modifier
 * null means Modifier. Slot 7 must be a composable lambda, because the cast is unchecked.
 */
@Suppress("UNCHECKED_CAST")
private val surfaceBody: @Composable (Array<Any?>) -> Unit = { a ->
    val color = a[2] as Long? ?: MaterialTheme.colorScheme.surface.value.toLong()
    ImageKt.surface(
        a[0] as Modifier? ?: Modifier, a[1] as Shape? ?: RectangleShape, color,
        a[3] as Long? ?: contentColorFor(Color(color.toULong())).value.toLong(), a[4] as Float, a[5] as Float, a[6] as BorderStroke?,
        a[7] as @Composable () -> Any?,
    )
}

/**
 * material3 Surface (ImageKt.surface) under its R8 name for the decompiled Kotlin callers, which pass
 * (modifier, shape, color, contentColor, tonalElevation, shadowElevation, border, content, composer, changed, defaults);
 * a defaults bit (1 shape ... 6 border) leaves that parameter at Surface's default.
 */
object v4_2 {
    /**
     * modifier and content always pass through, since bit 0 is not checked. Example: defaults =
     * 0b1100 sets bits 2 and 3, so color comes from colorScheme.surface and contentColor from
     * contentColorFor(surface).
     */
    @Suppress("UNUSED_PARAMETER")
    @JvmStatic fun a(
        modifier: Modifier?, shape: Shape?, color: Long, contentColor: Long, tonalElevation: Float, shadowElevation: Float,
        border: BorderStroke?, content: Any?, composer: Composer, changed: Int, defaults: Int,
    ) {
        // A clear bit means the caller supplied that argument.
        fun set(bit: Int) = defaults and (1 shl bit) == 0
        val args = arrayOf<Any?>(
            modifier, if (set(1)) shape else null, if (set(2)) color else null, if (set(3)) contentColor else null,
            if (set(4)) tonalElevation else 0f, if (set(5)) shadowElevation else 0f, if (set(6)) border else null, content,
        )
        (surfaceBody as ComposableLambda).invoke(args, composer, 0)
    }
}
