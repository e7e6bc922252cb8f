/*
 * The suppressed visibility checks let this code reach internal foundation-layout members. It
 * exposes a content-less Box and the box measure policy as static calls, and a runs the stored Box
 * body with the caller's composer.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package e0

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.maybeCachedBoxMeasurePolicy
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.MeasurePolicy

/**
 * This is kept as a value so that a can invoke it through ComposableLambda without being
 * composable itself.
 */
private val boxBody: @Composable (Modifier) -> Unit = { modifier -> Box(modifier) }

/** BoxKt under its obfuscated name: a is the content-less Box, d the box measure policy. */
object o_2 {
    @JvmStatic fun a(modifier: Modifier, composer: Composer, changed: Int) {
        (boxBody as ComposableLambda).invoke(modifier, composer, 0)
    }

    @JvmStatic fun d(alignment: Alignment, propagateMinConstraints: Boolean): MeasurePolicy =
        maybeCachedBoxMeasurePolicy(alignment, propagateMinConstraints)
}
