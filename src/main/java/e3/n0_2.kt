/*
 * Measures plain strings with a Compose TextMeasurer built from the given font resolver, density
 * and layout direction. a wraps the g_2 text in an AnnotatedString, measures it in the style under
 * the line limit, and keeps only the packed size. For example, a 120 by 40 pixel layout gives (120
 * shl 32) or 40.
 */
package e3

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextMeasurer
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection

/**
 * TextMeasurer under its obfuscated name (the real one, which can't be subclassed, is [real]); a measures text in
 * style with at most maxLines lines and hands back the layout's packed size.
 */
class n0_2(fontFamilyResolver: FontFamily.Resolver, density: Density, layoutDirection: LayoutDirection) {
    @JvmField val real = TextMeasurer(fontFamilyResolver, density, layoutDirection)

    /** A measured layout's size as IntSize packs it (field c: width in the upper, height in the lower 32 bits). */
    class Layout(@JvmField val c: Long)

    companion object {
        @JvmStatic fun a(measurer: n0_2, text: g_2, style: TextStyle, maxLines: Int): Layout =
            Layout(measurer.real.measure(AnnotatedString(text.text), style, maxLines = maxLines).size.packedValue)
    }
}
