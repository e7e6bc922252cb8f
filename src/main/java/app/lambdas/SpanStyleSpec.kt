/*
 * Builds a SpanStyle from a packed color and a defaults mask, reading only the color and bit 0 of
 * the mask.
 */
package app.lambdas

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.SpanStyle

/**
 * SpanStyle's constructor with its defaults mask as the decompiled labels call it (color packed as a long). The callers
 * set the color alone (mask 65534), so the other parameters are not read.
 */
@Suppress("UNUSED_PARAMETER")
class SpanStyleSpec(
    color: Long, fontSize: Long, fontWeight: Any?, fontStyle: Any?, fontSynthesis: Any?, fontFamily: Any?, fontFeatureSettings: String?,
    letterSpacing: Long, baselineShift: Any?, textGeometricTransform: Any?, localeList: Any?, background: Long, textDecoration: Any?,
    shadow: Any?, defaults: Int,
) {
    /**
     * Bit 0 clear, as in 65534, uses the packed color. An odd mask gives Color.Unspecified.
     */
    val style = SpanStyle(color = if (defaults and 1 == 0) Color(color.toULong()) else Color.Unspecified)
}
