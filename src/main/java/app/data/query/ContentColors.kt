/*
 * Copies the numbered slots of one ColorSet into long fields, several of which read the same slot,
 * and makes the resulting table available through a static composition local. LocalContentColor
 * owns that local. ContentColors.local, ColorLocals.colors and LocalContentColor's other fields
 * all point at it, so a value provided under any one name is read under every other. The companion
 * also keeps material3's own content-colour local, which carries a Color rather than a
 * ContentColors.
 */
package app.data.query

import androidx.compose.material3.LocalContentColor as Material3ContentColor
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf

/**
 * The theme's colours by role, as packed colour values (the decompiled screens pass them on as
 * longs), named from one [ColorSet] palette; the many names are the callers' names for the roles.
 */
class ContentColors(set: ColorSet) {
    /**
     * Each value is copied once in the constructor, so reading a field later never goes back to
     * the ColorSet.
     */
    @JvmField val background: Long = set.color1
    @JvmField val surfaceColor: Long = set.color2
    @JvmField val surfaceVariant: Long = set.color3
    @JvmField val textColor: Long = set.color4
    @JvmField val onSurface: Long = set.color5
    /**
     * onSurface and contentColor both read color5, so the two can never differ.
     */
    @JvmField val contentColor: Long = set.color5
    @JvmField val secondary: Long = set.color6
    @JvmField val secondaryTextColor: Long = set.color6
    @JvmField val muted: Long = set.color6
    @JvmField val mutedColor: Long = set.color6
    @JvmField val mutedText: Long = set.color6
    @JvmField val iconColor: Long = set.color6
    @JvmField val primary: Long = set.color7
    @JvmField val accent: Long = set.color7
    @JvmField val onAccent: Long = set.color8
    @JvmField val accentContainer: Long = set.color9
    @JvmField val onAccentContainer: Long = set.color10
    @JvmField val outlineColor: Long = set.color11
    @JvmField val inactive: Long = set.color12
    @JvmField val highlight: Long = set.color16

    companion object {
        /** The theme's colours. */
        @JvmField val local: ProvidableCompositionLocal<ContentColors> = LocalContentColor.local
        /** material3's content colour (a Color), for the callers that unbox it. */
        @JvmField val LOCAL = Material3ContentColor
    }
}

/** The composition local holding the theme's [ContentColors], under its callers' names. */
object LocalContentColor {
    /**
     * Readers with no provider above them get the default table built from core.LightColorSet.
     * Because this is a static local, providing a new value recomposes the whole provided subtree.
     */
    @JvmField val local: ProvidableCompositionLocal<ContentColors> = staticCompositionLocalOf { ContentColors(core.LightColorSet) }
    @JvmField val key = local
    @JvmField val KEY = local
    @JvmField val current = local
    @JvmField val colors = local
    @JvmField val LocalContentColors = local
}

/** The same local under the name ColorLocals. */
object ColorLocals {
    @JvmField val colors = LocalContentColor.local
}
