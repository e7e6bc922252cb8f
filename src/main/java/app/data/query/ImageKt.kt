/*
 * Lets Java call material3's Surface statically. Colours arrive as longs whose bits become Color
 * values, elevations arrive as floats that become dp, and the result of the content lambda is
 * dropped.
 */
package app.data.query

import androidx.compose.foundation.BorderStroke
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.contentColorFor
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.dp

/**
 * material3 Surface under the name the decompiled code calls, with the caller's composer; colours as
 * packed longs and elevations as dp floats, in Surface's own parameter order (so its defaults bits hold).
 */
object ImageKt {
    @Composable @JvmStatic
    fun surface(
        modifier: Modifier = Modifier, shape: Shape = RectangleShape,
        color: Long = MaterialTheme.colorScheme.surface.value.toLong(),
        contentColor: Long = contentColorFor(Color(color.toULong())).value.toLong(),
        tonalElevation: Float = 0f, shadowElevation: Float = 0f, border: BorderStroke? = null,
        content: @Composable () -> Any?,
    ) {
        // toULong keeps every bit, so each long must already hold a packed Color value;
        // Color(c.value.toLong().toULong()) gives back c.
        Surface(modifier, shape, Color(color.toULong()), Color(contentColor.toULong()), tonalElevation.dp, shadowElevation.dp, border) { content() }
    }
}
