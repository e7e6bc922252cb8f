package app.text

import android.graphics.Paint
import android.graphics.Shader
import android.text.TextPaint
import drawing.DrawStyle
import drawing.FillStyle
import drawing.StrokeStyle
import geometry.SizeUtils
import graphics.ColorMath
import runtime.DerivedValue
import runtime.StateFactory
import textstyle.TextDecoration
import ui.brush.Color
import ui.brush.ImageBitmapFactory
import ui.brush.NodeHolder
import ui.brush.PaintWrapper
import ui.brush.SolidColorBrush
import ui.brush.SyncResult
import ui.brush.SyncResult2

/**
 * [TextPaint] that remembers the brush, color, shadow, decoration and draw style applied to it.
 */
class StyledTextPaint(flags: Int) : TextPaint(flags) {

    /**
     * Shadow currently set to this paint.
     */
    @JvmField
    var shadow: SyncResult2? = null

    @JvmField
    var textDecoration: TextDecoration? = null

    /**
     * Value last applied through [updateColor].
     */
    @JvmField
    var colorArgb = 0

    @JvmField
    var solidColor: Color? = null

    @JvmField
    var brush: NodeHolder? = null
    @JvmField
    var shaderState: DerivedValue? = null
    @JvmField
    var shaderSize: SizeUtils? = null

    @JvmField
    var androidPaint: PaintWrapper? = null

    /**
     * Draw style currently set to this paint.
     */
    @JvmField
    var drawStyle: DrawStyle? = null

    /**
     * Returns the [PaintWrapper] around this paint, creating it on first use.
     */
    fun getAndroidPaint(): PaintWrapper {
        // Created lazily once and cached, so every later call returns the same wrapper around this
        // paint.
        val p = androidPaint
        if (p != null) return p

        return PaintWrapper(this).also { androidPaint = it }
    }

    /**
     * Set [argb] to this paint.
     *
     * If [argb] is the same as the currently set one, do nothing.
     */
    fun updateColor(argb: Int) {
        if (argb == this.colorArgb) return
        getAndroidPaint().setBlendMode(argb)
        colorArgb = argb
    }

    /**
     * Set the [brush] and [alpha] to this paint.
     */
    fun applyBrush(brush: NodeHolder?, brushSize: Long, alpha: Float) {
        when (brush) {
            null -> {
                shaderState = null
                this.brush = null
                this.shaderSize = null
                setShader(null)
            }

            is SolidColorBrush -> applySolidColor(ColorMath.multiplyAlpha(alpha, brush.color))

            is SyncResult -> {
                // The shader is kept only when both the brush and the packed size match; a null
                // shaderSize always counts as changed.
                val unchanged = this.brush == brush &&
                        shaderSize?.let { SizeUtils.areEqual(it.packed, brushSize) } == true
                if (!unchanged) {
                    // NOTE: If brushSize is unspecified, the shader is left as it is.
                    if (brushSize != 9205357640488583168L) {
                        this.brush = brush
                        this.shaderSize = SizeUtils(brushSize)
                        this.shaderState = StateFactory.derivedOf(RecommendationSource(0, brushSize, brush))
                    }
                }
                // Runs even when nothing changed; a null shaderState clears the wrapper's shader.
                getAndroidPaint().setShader(shaderState?.value as Shader?)

                // Dropping solidColor means a later applySolidColor with the same color is not
                // skipped and does replace the shader.
                solidColor = null
                ImportCallback.applyAlpha(this, alpha)
            }

            else -> throw NoWhenBranchMatchedException()
        }
    }

    /**
     * Set solid color to this paint.
     *
     * If [color] is the same as the currently set one, do nothing.
     */
    fun applySolidColor(color: Long) {
        // Returns early when the packed color matches the stored solidColor or equals 16, leaving
        // the current color and shader untouched.
        if ((solidColor != null && solidColor!!.value == color.toULong()) || color == 16L) return

        solidColor = Color(color.toULong())
        setColor(ImageBitmapFactory.toArgb(color))

        shaderState = null
        brush = null
        shaderSize = null
        setShader(null)
    }

    /**
     * Set the draw style to this paint.
     */
    fun setDrawStyle(newStyle: DrawStyle?) {
        // A null style leaves the paint as it is, and an equal style is skipped.
        if (newStyle == null || drawStyle == newStyle) return

        drawStyle = newStyle

        if (newStyle == FillStyle) {
            style = Paint.Style.FILL
        } else if (newStyle is StrokeStyle) {
            getAndroidPaint().setStyle(1)
            getAndroidPaint().setStrokeWidth(newStyle.width)
            getAndroidPaint().internalPaint.strokeMiter = newStyle.miter
            getAndroidPaint().setStrokeJoin(newStyle.join)
            getAndroidPaint().setStrokeCap(newStyle.cap)
            // Any path effect is cleared whenever a stroke style is applied.
            getAndroidPaint().internalPaint.pathEffect = null
        } else throw NoWhenBranchMatchedException()
    }

    /**
     * Set the [shadow] to this paint.
     */
    fun setShadow(shadow: SyncResult2?) {
        if (shadow == null || this.shadow == shadow) return

        this.shadow = shadow
        if (shadow == SyncResult2.NONE) {
            clearShadowLayer()
        } else {
            // A zero blur radius is replaced by the smallest positive value.
            val r = if (shadow.blurRadius == 0.0f) Float.MIN_VALUE else shadow.blurRadius
            // offset packs x as float bits in the high 32 bits and y in the low 32 bits.
            val x = Float.fromBits((shadow.offset shr 32).toInt())
            val y = Float.fromBits((shadow.offset and 0xffffffffL).toInt())
            setShadowLayer(r, x, y, ImageBitmapFactory.toArgb(shadow.color))
        }
    }

    /**
     * Set [decoration] to this paint.
     */
    fun setTextDecoration(decoration: TextDecoration?) {
        if (decoration == null || textDecoration == decoration) return

        textDecoration = decoration

        // Each flag is on when its bit is set in mask: 1 for underline, 2 for strike-through. A
        // mask of 3 sets both.
        isUnderlineText = (decoration.mask or 1) == decoration.mask
        isStrikeThruText = (decoration.mask or 2) == decoration.mask
    }
}
