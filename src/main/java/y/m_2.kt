/*
 * Static entry points into foundation modifiers and composables for callers that pass the composer
 * themselves. f and g add a background from a brush, or from a packed colour clipped to a shape. m
 * picks vertical or horizontal scrolling by a flag. l and c run private composable lambdas through
 * ComposableLambda.invoke with the caller's composer and changed 0. A value the lambda produces
 * reaches the caller only through an array it fills.
 */
package y

import androidx.compose.foundation.Image
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.horizontalScroll
import androidx.compose.runtime.Composer
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.painter.Painter

// The real rememberScrollState, its result handed out through the array.
// The real Image(painter), drawn with the default alignment, scale and alpha.
private val imageBody: @Composable (Painter, Modifier) -> Unit = { painter, modifier -> Image(painter, null, modifier) }

/**
 * Writes the remembered ScrollState into slot 0 of the one-slot array l passes in; l then casts
 * that slot to ScrollState.
 */
private val scrollStateBody: @Composable (Array<Any?>) -> Unit = { out -> out[0] = rememberScrollState() }

/** R8-merged foundation statics under their obfuscated name: background, rememberScrollState, verticalScroll/horizontalScroll. */
object m_2 {
    /**
     * Only the brush is passed, so background's default rectangle shape and full alpha apply.
     */
    @JvmStatic fun f(modifier: Modifier, brush: androidx.compose.ui.graphics.Brush): Modifier = modifier.background(brush)
    /**
     * toULong reinterprets the Long as Color's packed bits, so the value must come from a Color's
     * value and not be a plain ARGB number.
     */
    @JvmStatic fun g(modifier: Modifier, color: Long, shape: Shape): Modifier = modifier.background(Color(color.toULong()), shape)

    /** rememberScrollState() with the caller's composer. */
    @JvmStatic fun l(composer: Composer): ScrollState =
        arrayOfNulls<Any>(1).also { (scrollStateBody as ComposableLambda).invoke(it, composer, 0) }[0] as ScrollState

    /** Image(painter, null, modifier); the callers leave alignment, scale and alpha at their defaults (changed 0 = unknown). */
    @Suppress("UNUSED_PARAMETER")
    @JvmStatic fun c(painter: Painter, modifier: Modifier, alignment: Any?, scale: Any?, alpha: Float, composer: Composer, changed: Int, default: Int) =
        (imageBody as ComposableLambda).invoke(painter, modifier, composer, 0)

    /** The scroll modifier: vertical, or horizontal when vertical is false (the library batch bar). */
    @JvmStatic fun m(modifier: Modifier, state: ScrollState, vertical: Boolean): Modifier =
        if (vertical) modifier.verticalScroll(state) else modifier.horizontalScroll(state)
}
