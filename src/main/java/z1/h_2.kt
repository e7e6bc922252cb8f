/*
 * Static forwards to the draw modifiers clip, blur and paint. paint replaces an argument with its
 * default when the matching mask bit in defaults is set.
 */
package z1

import androidx.compose.ui.Modifier
import androidx.compose.ui.Alignment
import androidx.compose.ui.draw.blur
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.paint
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import androidx.compose.ui.graphics.Shape

/**
 * The ui.draw statics under their obfuscated name: b is Modifier.clip(shape), a blur(radius dp), g paint
 * (sizeToIntrinsics dropped by R8; defaults bits 2 alignment, 4 alpha as the real paint's).
 */
object h_2 {
    /**
     * Only the radius is passed, so blur's default edge treatment applies.
     */
    @JvmStatic fun a(modifier: Modifier, radius: Float): Modifier = modifier.blur(radius.dp)

    /**
     * sizeToIntrinsics is always true here; mask 4 or a null alignment gives Center, and mask 16
     * gives alpha 1f, so defaults 20 with alpha 0.5f draws centred at full opacity.
     */
    @JvmStatic fun g(
        modifier: Modifier, painter: Painter, alignment: Alignment?, contentScale: ContentScale, alpha: Float,
        colorFilter: ColorFilter?, defaults: Int,
    ): Modifier = modifier.paint(
        painter, true, if (defaults and 4 != 0 || alignment == null) Alignment.Center else alignment, contentScale,
        if (defaults and 16 != 0) 1f else alpha, colorFilter,
    )

    @JvmStatic fun b(modifier: Modifier, shape: Shape): Modifier = modifier.clip(shape)
}
