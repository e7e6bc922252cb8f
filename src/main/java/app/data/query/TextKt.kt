/*
 * Adapters for callers that pass a Composer and a bit mask of omitted parameters let those callers
 * draw material3 Text and copy TextStyles. Each entry point reads its mask bit by bit, where a
 * clear bit means the caller supplied the value. It unpacks colour and text-unit longs, fills
 * omitted slots with the values Text uses when an argument is left out, and stores everything in a
 * positional array. That array goes to textBody or annotatedTextBody, which are invoked as
 * ComposableLambda with the caller's composer; they cast each slot back and call Text. The indices
 * each entry point writes must match the casts its body lambda reads.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package app.data.query

import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.ProvidedValue
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.TextUnit

// The real Text, called through a composable lambda so that Java can hand it its composer.
@Suppress("UNCHECKED_CAST")
private val textBody: @Composable (Array<Any?>) -> Unit = { a ->
    Text(
        a[0] as String, a[1] as Modifier, a[2] as Color, fontSize = a[3] as TextUnit, fontWeight = a[4] as FontWeight?,
        letterSpacing = a[5] as TextUnit, textAlign = a[6] as TextAlign?, lineHeight = a[7] as TextUnit,
        overflow = a[8] as TextOverflow, softWrap = a[9] as Boolean, maxLines = a[10] as Int, minLines = a[11] as Int,
        onTextLayout = a[12] as ((TextLayoutResult) -> Unit)?, style = a[13] as TextStyle? ?: LocalTextStyle.current,
    )
}

// The real Text of an AnnotatedString, the same way.
@Suppress("UNCHECKED_CAST")
private val annotatedTextBody: @Composable (Array<Any?>) -> Unit = { a ->
    Text(
        a[0] as AnnotatedString, a[1] as Modifier, a[2] as Color, fontSize = a[3] as TextUnit, letterSpacing = a[4] as TextUnit,
        lineHeight = a[5] as TextUnit, overflow = a[6] as TextOverflow, softWrap = a[7] as Boolean, maxLines = a[8] as Int,
        minLines = a[9] as Int, style = a[10] as TextStyle? ?: LocalTextStyle.current,
    )
}

/**
 * material3 Text as the decompiled code calls it: R8 dropped the parameters the app never sets, so
 * [defaults] keeps the original bit numbers (1 modifier, 2 color, 4 fontSize, 6 fontWeight,
 * 8 letterSpacing, 10 textAlign, 11 lineHeight, 12 overflow, 13 softWrap, 14 maxLines, 15 minLines,
 * 16 onTextLayout, 17 style). Colors and text units come as their packed longs. The changed flags
 * describe the old signature and are not passed on (0 = unknown).
 */
object TextKt {
    /**
     * TextStyle.copy as the decompiled code calls it (R8 kept nine of its parameters): defaults keeps the bit numbers
     * the callers set (0 color, 1 fontSize, 2 fontWeight, 13 fontFamily, 17 lineHeight); the rest stay the style's.
     * Colors and text units come packed.
     */
    @Suppress("UNUSED_PARAMETER")
    @JvmStatic fun copyStyle(
        style: TextStyle, color: Long, fontSize: Long, fontWeight: FontWeight?, fontStyle: Any?, letterSpacing: Long, fontFamily: FontFamily?,
        lineHeight: Long, textDirection: Any?, textIndent: Any?, defaults: Int,
    ): TextStyle {
        // A clear bit means the caller passed a value. Example: with defaults = 0b10, bit 1 is
        // set, so style.fontSize is kept, while bit 0 is clear, so the passed colour is applied.
        fun set(bit: Int) = defaults and (1 shl bit) == 0
        // Only five parameters can change the result; fontStyle, letterSpacing, textDirection and
        // textIndent are accepted but never read, so the style keeps its own values for them.
        // Color(color.toULong()) and TextUnit(long) rebuild the values from their packed bits.
        return style.copy(
            color = if (set(0)) Color(color.toULong()) else style.color,
            fontSize = if (set(1)) TextUnit(fontSize) else style.fontSize,
            fontWeight = if (set(2)) fontWeight else style.fontWeight,
            fontFamily = if (set(13)) fontFamily else style.fontFamily,
            lineHeight = if (set(17)) TextUnit(lineHeight) else style.lineHeight,
        )
    }

    /** LocalTextStyle; its a(value) is provides(value). localTextColor is LocalTextStyle too (callers provide a TextStyle). */
    @JvmField val localTextStyle = TextStyleLocal()
    /**
     * This is the same CompositionLocal object as LocalTextStyle, so providing a value through
     * either field replaces the whole text style, not just its colour.
     */
    @JvmField val localTextColor: ProvidableCompositionLocal<TextStyle> = LocalTextStyle

    /**
     * Text, TextComponents.text and a6_2.b all end up here. changed and changed1 are never read,
     * and textBody is always invoked with changed = 0.
     */
    @Suppress("UNUSED_PARAMETER")
    @JvmStatic fun text(
        text: String, modifier: Modifier?, color: Long, fontSize: Long, fontWeight: FontWeight?, letterSpacing: Long,
        textAlign: Any?, lineHeight: Long, overflow: Int, softWrap: Boolean, maxLines: Int, minLines: Int,
        onTextLayout: Function1<*, *>?, style: TextStyle?, composer: Composer, changed: Int, changed1: Int, defaults: Int,
    ) {
        // Same rule as in copyStyle. Example: defaults = 1 shl 14 leaves maxLines at Int.MAX_VALUE
        // whatever value was passed.
        fun set(bit: Int) = defaults and (1 shl bit) == 0
        // Slot order matches textBody's indices 0 to 13. A null modifier falls back to Modifier
        // even when its bit is clear. textAlign may be a BrushSpec, whose align is used, or a
        // TextAlign; a non-null value of any other type fails the cast. overflow arrives as
        // TextOverflow's int value, and a null style makes textBody use LocalTextStyle.current.
        val args = arrayOf<Any?>(
            text,
            if (set(1) && modifier != null) modifier else Modifier,
            if (set(2)) Color(color.toULong()) else Color.Unspecified,
            if (set(4)) TextUnit(fontSize) else TextUnit.Unspecified,
            if (set(6)) fontWeight else null,
            if (set(8)) TextUnit(letterSpacing) else TextUnit.Unspecified,
            if (set(10)) (textAlign as? app.text.BrushSpec)?.align ?: textAlign as TextAlign? else null,
            if (set(11)) TextUnit(lineHeight) else TextUnit.Unspecified,
            if (set(12)) TextOverflow(overflow) else TextOverflow.Clip,
            if (set(13)) softWrap else true,
            if (set(14)) maxLines else Int.MAX_VALUE,
            if (set(15)) minLines else 1,
            if (set(16)) onTextLayout else null,
            if (set(17)) style else null,
        )
        (textBody as ComposableLambda).invoke(args, composer, 0)
    }

    /**
     * Capitalised alias of text with the same parameters and no changes, for callers that use the
     * Text name.
     */
    @JvmStatic fun Text(
        text: String, modifier: Modifier?, color: Long, fontSize: Long, fontWeight: FontWeight?, letterSpacing: Long,
        textAlign: Any?, lineHeight: Long, overflow: Int, softWrap: Boolean, maxLines: Int, minLines: Int,
        onTextLayout: Function1<*, *>?, style: TextStyle?, composer: Composer, changed: Int, changed1: Int, defaults: Int,
    ) = text(text, modifier, color, fontSize, fontWeight, letterSpacing, textAlign, lineHeight, overflow, softWrap,
        maxLines, minLines, onTextLayout, style, composer, changed, changed1, defaults)
}

/** Text under the name TextComponents. */
object TextComponents {
    /**
     * Forwards unchanged to TextKt.text, so every mask and default rule there applies.
     */
    @JvmStatic fun text(
        text: String, modifier: Modifier?, color: Long, fontSize: Long, fontWeight: FontWeight?, letterSpacing: Long,
        textAlign: Any?, lineHeight: Long, overflow: Int, softWrap: Boolean, maxLines: Int, minLines: Int,
        onTextLayout: Function1<*, *>?, style: TextStyle?, composer: Composer, changed: Int, changed1: Int, defaults: Int,
    ) = TextKt.text(text, modifier, color, fontSize, fontWeight, letterSpacing, textAlign, lineHeight, overflow, softWrap,
        maxLines, minLines, onTextLayout, style, composer, changed, changed1, defaults)
}

/**
 * Holds no state, so the single instance stored in TextKt.localTextStyle serves every caller.
 */
class TextStyleLocal {
    fun a(value: TextStyle): ProvidedValue<TextStyle> = LocalTextStyle provides value
}

/** Text under its obfuscated name. */
object a6_2 {
    /**
     * Text of an AnnotatedString (ComposeContentLambda's label and count): R8 kept no defaults mask here, so a 0 color or
     * text unit (and 0 minLines) is left unset; the inline content and text layout callback the callers pass are always null.
     */
    @Suppress("UNUSED_PARAMETER")
    @JvmStatic fun c(
        text: AnnotatedString, modifier: Modifier?, color: Long, fontSize: Long, letterSpacing: Long, lineHeight: Long,
        overflow: Int, softWrap: Boolean, maxLines: Int, minLines: Int, inlineContent: Map<*, *>?, onTextLayout: Function1<*, *>?,
        style: TextStyle?, composer: Composer, changed: Int,
    ) {
        // Without a mask, zero is the marker for "unset". A 0L text unit becomes
        // TextUnit.Unspecified, and any other long is unpacked as given.
        fun unit(value: Long) = if (value == 0L) TextUnit.Unspecified else TextUnit(value)
        // A 0L colour becomes Color.Unspecified and minLines 0 becomes 1. overflow, softWrap and
        // maxLines pass through as given, so callers must send real values, for example
        // Int.MAX_VALUE for no line limit. inlineContent and onTextLayout are never put in the
        // array and so never reach Text. The order matches annotatedTextBody's indices 0 to 10.
        val args = arrayOf<Any?>(
            text, modifier ?: Modifier, if (color == 0L) Color.Unspecified else Color(color.toULong()), unit(fontSize),
            unit(letterSpacing), unit(lineHeight), TextOverflow(overflow), softWrap, maxLines, if (minLines == 0) 1 else minLines, style,
        )
        (annotatedTextBody as ComposableLambda).invoke(args, composer, 0)
    }

    /**
     * Same path as TextKt.text, with the same mask bits.
     */
    @JvmStatic fun b(
        text: String, modifier: Modifier?, color: Long, fontSize: Long, fontWeight: FontWeight?, letterSpacing: Long,
        textAlign: Any?, lineHeight: Long, overflow: Int, softWrap: Boolean, maxLines: Int, minLines: Int,
        onTextLayout: Function1<*, *>?, style: TextStyle?, composer: Composer, changed: Int, changed1: Int, defaults: Int,
    ) = TextKt.text(text, modifier, color, fontSize, fontWeight, letterSpacing, textAlign, lineHeight, overflow, softWrap,
        maxLines, minLines, onTextLayout, style, composer, changed, changed1, defaults)
}
