/*
 * Wraps a DrawScope so callers can work in plain numbers. b0 converts dp to pixels at the scope's
 * density, and q0 and d give the center and the size packed into longs. E0 rebuilds the Color and
 * both Offsets from their packed longs and draws one line, with cap 1 as Round, 2 as Square and
 * any other value as Butt.
 */
package e2

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.Dp

/**
 * ui.graphics DrawScope under its obfuscated name, wrapped as the decompiled code holds it: b0(dp) toPx,
 * q0() center and d() size (packed), E0 drawLine(color, start, end, strokeWidth, cap).
 */
class d_2(@JvmField val scope: DrawScope) {
    fun b0(dp: Float): Float = with(scope) { Dp(dp).toPx() }
    fun q0(): Long = scope.center.packedValue
    fun d(): Long = scope.size.packedValue

    companion object {
        @JvmStatic
        fun E0(scope: d_2, color: Long, start: Long, end: Long, strokeWidth: Float, cap: Int, mask: Int) =
            scope.scope.drawLine(Color(color.toULong()), Offset(start), Offset(end), strokeWidth,
                if (cap == 1) StrokeCap.Round else if (cap == 2) StrokeCap.Square else StrokeCap.Butt)
    }
}
