/*
 * A shader brush whose linear gradient is built once at construction from boxed colours and packed
 * offsets. createShader delegates to that inner brush for each size.
 */
package c2

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shader
import androidx.compose.ui.graphics.ShaderBrush

/** ui.graphics' LinearGradient under its R8 name: its colours (u_2), stops, and start and end as packed offsets (x high, y low). */
class f0_2(colors: List<*>, stops: List<Float>?, start: Long, end: Long) : ShaderBrush() {
    private val brush = Brush.linearGradient(colors.map { Color((it as u_2).a.toULong()) }, offset(start), offset(end)) as ShaderBrush

    override fun createShader(size: Size): Shader = brush.createShader(size)

    /**
     * Example: 0x3F80000040000000 unpacks to x 1.0 and y 2.0.
     */
    private fun offset(packed: Long) = Offset(Float.fromBits((packed shr 32).toInt()), Float.fromBits(packed.toInt()))
}
