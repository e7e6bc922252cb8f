/*
 * Button and render are one call under two names. Both hand their eleven arguments to r1_2.a
 * unchanged and in the same order, so a change to r1_2.a's parameters must be made in both.
 */
package app.data.query

import androidx.compose.material3.ListItemColors
import androidx.compose.runtime.Composer

/** material3 ListItem (r1_2) under the name ToolbarContent calls it by: an option row with its label as headline. */
object Button {
    /**
     * colors is nullable and passes through as null; the composer, changed and defaults masks come
     * last.
     */
    @JvmStatic fun Button(
        headline: Any?, overline: Any?, supporting: Any?, leading: Any?, trailing: Any?, colors: ListItemColors?,
        tonalElevation: Float, shadowElevation: Float, composer: Composer, changed: Int, defaults: Int,
    ) = r1_2.a(headline, overline, supporting, leading, trailing, colors, tonalElevation, shadowElevation, composer, changed, defaults)

    /** The same ListItem under the name ScaffoldSlotContent calls it by (a source match's row). */
    @JvmStatic fun render(
        headline: Any?, overline: Any?, supporting: Any?, leading: Any?, trailing: Any?, colors: ListItemColors?,
        tonalElevation: Float, shadowElevation: Float, composer: Composer, changed: Int, defaults: Int,
    ) = r1_2.a(headline, overline, supporting, leading, trailing, colors, tonalElevation, shadowElevation, composer, changed, defaults)
}
