/*
 * Exposes foundation-layout padding, spacing and insets calls as static functions that take dp as
 * plain floats, so t(m, 8f, 0f, 8f, 4f) pads 8dp at start and end, none on top and 4dp at the
 * bottom. g and e are not composable, so each invokes a stored composable lambda through
 * ComposableLambda with the caller's composer. g passes the insets in slot 0 of a two-slot array
 * and reads the wrapped result back from slot 1.
 */
package e0

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.calculateEndPadding
import androidx.compose.foundation.layout.calculateStartPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp

/**
 * This is held as a value so that e can run Spacer without being composable itself.
 */
private val spacerBody: @Composable (Modifier) -> Unit = { modifier -> Spacer(modifier) }

// The real asPaddingValues, its result handed out through the array.
private val insetsPaddingBody: @Composable (Array<Any?>) -> Unit = { a -> a[1] = j1_2((a[0] as WindowInsets).asPaddingValues()) }

/**
 * R8-merged foundation-layout statics under their obfuscated name: padding, Spacer, asPaddingValues (g),
 * PaddingValues' start (j) and end (i) padding as dp floats.
 */
object b_2 {
    @JvmStatic fun q(modifier: Modifier, all: Float): Modifier = modifier.padding(all.dp)
    /**
     * r(m, 16f, 8f) gives 16dp on the left and right and 8dp on the top and bottom.
     */
    @JvmStatic fun r(modifier: Modifier, horizontal: Float, vertical: Float): Modifier = modifier.padding(horizontal.dp, vertical.dp)
    @JvmStatic fun t(modifier: Modifier, start: Float, top: Float, end: Float, bottom: Float): Modifier =
        modifier.padding(start.dp, top.dp, end.dp, bottom.dp)

    /** padding(start, top, end, bottom); a bit set in defaults (0 start ... 3 bottom) leaves that side 0. */
    @JvmStatic fun u(modifier: Modifier, start: Float, top: Float, end: Float, bottom: Float, defaults: Int): Modifier =
        app.layout.Paddings.paddingEach(modifier, start, top, end, bottom, defaults)

    /** padding(horizontal, vertical); defaults bit 1 leaves vertical 0. */
    @JvmStatic fun s(modifier: Modifier, horizontal: Float, vertical: Float, defaults: Int): Modifier =
        modifier.padding(horizontal.dp, if (defaults and 2 != 0) 0.dp else vertical.dp)

    /** PaddingValues(horizontal, vertical); defaults bit 1 leaves vertical 0 (the callers pass only horizontal). */
    @JvmStatic fun b(horizontal: Float, defaults: Int): l1_2 = l1_2(horizontal, 0f, horizontal, 0f)

    /** insets.asPaddingValues() with the caller's composer. */
    @JvmStatic fun g(insets: WindowInsets, composer: Composer): j1_2 =
        arrayOf<Any?>(insets, null).also { (insetsPaddingBody as ComposableLambda).invoke(it, composer, 0) }[1] as j1_2
    /**
     * Start is the left side in LTR and the right side in RTL, so one PaddingValues can give
     * different numbers for each layoutDirection.
     */
    @JvmStatic fun j(values: PaddingValues, layoutDirection: LayoutDirection): Float = values.calculateStartPadding(layoutDirection).value
    /**
     * End mirrors start: it is the right side in LTR and the left side in RTL.
     */
    @JvmStatic fun i(values: PaddingValues, layoutDirection: LayoutDirection): Float = values.calculateEndPadding(layoutDirection).value

    /** Spacer(modifier) with the caller's composer. */
    @JvmStatic fun e(composer: Composer, modifier: Modifier) {
        (spacerBody as ComposableLambda).invoke(modifier, composer, 0)
    }
}
