package z1

import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Shape

/** The ui.draw statics under their obfuscated name: b is Modifier.clip(shape). */
object h_2 {
    @JvmStatic fun b(modifier: Modifier, shape: Shape): Modifier = modifier.clip(shape)
}
