/*
 * Adapts foundation's background modifier for callers that hold colours as packed Long values. The
 * Long is reinterpreted bit for bit as the ULong that Color wraps, and the shape is passed through
 * unchanged.
 */
package app.foundation

import androidx.compose.foundation.background
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape

/** foundation's Modifier.background(color, shape) with the colour as the packed long the decompiled code passes. */
object BackgroundKt {
    @JvmStatic fun background(modifier: Modifier, color: Long, shape: Shape): Modifier = modifier.background(Color(color.toULong()), shape)
}
