package e0

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

private val spacerBody: @Composable (Modifier) -> Unit = { modifier -> Spacer(modifier) }

/** R8-merged foundation-layout statics under their obfuscated name: padding and Spacer. */
object b_2 {
    @JvmStatic fun q(modifier: Modifier, all: Float): Modifier = modifier.padding(all.dp)
    @JvmStatic fun r(modifier: Modifier, horizontal: Float, vertical: Float): Modifier = modifier.padding(horizontal.dp, vertical.dp)

    /** Spacer(modifier) with the caller's composer. */
    @JvmStatic fun e(composer: Composer, modifier: Modifier) {
        (spacerBody as ComposableLambda).invoke(modifier, composer, 0)
    }
}
