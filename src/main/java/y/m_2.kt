package y

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composer
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape

// The real rememberScrollState, its result handed out through the array.
private val scrollStateBody: @Composable (Array<Any?>) -> Unit = { out -> out[0] = rememberScrollState() }

/** R8-merged foundation statics under their obfuscated name: background, rememberScrollState, verticalScroll. */
object m_2 {
    @JvmStatic fun g(modifier: Modifier, color: Long, shape: Shape): Modifier = modifier.background(Color(color.toULong()), shape)

    /** rememberScrollState() with the caller's composer. */
    @JvmStatic fun l(composer: Composer): ScrollState =
        arrayOfNulls<Any>(1).also { (scrollStateBody as ComposableLambda).invoke(it, composer, 0) }[0] as ScrollState

    @JvmStatic fun m(modifier: Modifier, state: ScrollState, enabled: Boolean): Modifier = modifier.verticalScroll(state, enabled)
}
