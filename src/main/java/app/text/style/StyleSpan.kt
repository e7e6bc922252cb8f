/*
 * Applies a fill or stroke draw style to the text paint when Android draws the spanned text;
 * UpdateAppearance marks the span as changing appearance only, not layout.
 */
package app.text.style

import android.graphics.Paint
import android.text.TextPaint
import android.text.style.CharacterStyle
import android.text.style.UpdateAppearance
import app.graphics.draw.DrawStyle
import app.graphics.draw.FillStyle
import app.graphics.draw.StrokeStyle

class StyleSpan(val style: DrawStyle) : CharacterStyle(), UpdateAppearance {

    override fun updateDrawState(tp: TextPaint?) {
        if (tp == null) return
        // Any DrawStyle other than these two leaves the paint unchanged.
        when (style) {
            FillStyle -> {
                tp.style = Paint.Style.FILL
            }

            is StrokeStyle -> {
                tp.style = Paint.Style.STROKE
                // Width and miter are copied from the style with no range check.
                tp.strokeWidth = style.strokeWidth
                tp.strokeMiter = style.miter
                // join and cap are stored as raw ints; unknown values fall back to the defaults
                tp.strokeJoin = when (style.join) {
                    0 -> Paint.Join.MITER
                    1 -> Paint.Join.ROUND
                    2 -> Paint.Join.BEVEL
                    else -> Paint.Join.MITER
                }
                tp.strokeCap = when (style.cap) {
                    0 -> Paint.Cap.BUTT
                    1 -> Paint.Cap.ROUND
                    2 -> Paint.Cap.SQUARE
                    else -> Paint.Cap.BUTT
                }
                // Clears any path effect left on the paint by earlier drawing, so the stroke is
                // drawn solid.
                tp.pathEffect = null
            }
        }
    }
}
