/*
 * Builds one theme object from a colour palette and app typography. The colour groups take packed
 * Long values from the palette, the radii, spacing and sizes take Float values from Radii, Spacing
 * and Sizes, and the text styles come from the typography. Each nested class is a plain holder,
 * and the @JvmField vals expose a fixed set of them under the names callers read. ResourceKeys and
 * ThemeLocals publish a single static composition local for the holder under many names, with a
 * light-palette default when nothing is provided.
 */
package app.library

import androidx.compose.material3.Typography
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.text.TextStyle
import app.data.query.AppColors
import app.data.query.ContentColors

/**
 * The theme as the decompiled screens read it: colours (packed longs), corner radii, spacing and
 * sizes (dp as floats) and text styles, grouped under the callers' names and filled from the
 * palette, [Radii], [Spacing] and [Sizes].
 */
class ResourceHolder(c: ContentColors, t: AppColors) {
    private val radii = Radii()
    private val space = Spacing()
    private val size = Sizes()

    class Colors(
        @JvmField val accent: Long, @JvmField val background: Long, @JvmField val secondary: Long,
        @JvmField val secondaryText: Long, @JvmField val title: Long, @JvmField val cardContainer: Long,
        @JvmField val cardContent: Long, @JvmField val badgeContainer: Long, @JvmField val badgeContent: Long,
        @JvmField val surface: Float,
    ) {
        /** The text colour (the title's). */
        val text: Long get() = title
    }
    class Common(@JvmField val title: Long, @JvmField val subtitle: Long)
    class Corners(@JvmField val avatar: Float, @JvmField val button: Float, @JvmField val profileCard: Float, @JvmField val surface: Float)
    class Dimens(@JvmField val buttonHeight: Float, @JvmField val coverRadius: Float, @JvmField val spacing: Float)
    class Dimensions(@JvmField val cornerRadius: Float)
    class CornerSizes(@JvmField val small: Float, @JvmField val large: Float)
    class Padding(@JvmField val horizontal: Long, @JvmField val vertical: Long)
    class Palette(@JvmField val highlight: Long, @JvmField val surface: Float)
    class Shape(@JvmField val cornerSize: Float)
    class Shapes(@JvmField val corner: Float, @JvmField val cornerSize: Float, @JvmField val medium: Float, @JvmField val small: Float)
    class SizeSet(@JvmField val buttonWidth: Float)
    class Theme(@JvmField val primary: Long, @JvmField val spacing: Float)
    class Type(@JvmField val bodyFont: Long, @JvmField val titleFont: Long, @JvmField val label: TextStyle, @JvmField val title: TextStyle)

    /**
     * secondary and secondaryText share c.secondary, and surface is the panel radius. Changing
     * radii.panel therefore also changes corners, corner.large, palette, shapes.corner and
     * shapes.medium.
     */
    @JvmField val colors = Colors(
        c.accent, c.background, c.secondary, c.secondary, c.textColor, c.surfaceVariant, c.onSurface,
        c.accentContainer, c.onAccentContainer, radii.panel,
    )
    @JvmField val common = Common(c.surfaceVariant, c.onSurface)
    @JvmField val corners = Corners(radii.pill, radii.control, radii.panel, radii.panel)
    @JvmField val dimens = Dimens(size.iconAction, radii.cover, space.item)
    @JvmField val dimensions = Dimensions(radii.control)
    @JvmField val corner = CornerSizes(radii.control, radii.panel)
    @JvmField val padding = Padding(c.surfaceVariant, c.onSurface)
    @JvmField val palette = Palette(c.highlight, radii.panel)
    @JvmField val shape = Shape(radii.control)
    @JvmField val shapes = Shapes(radii.panel, radii.cover, radii.panel, radii.control)
    @JvmField val sizes = SizeSet(size.iconAction)
    @JvmField val theme = Theme(c.primary, space.item)
    @JvmField val typography = Type(c.surfaceVariant, c.onSurface, t.labelStyle, t.titleStyle)
}

/** The composition locals of the theme's [ResourceHolder] and [ThemeTokens], under their callers' names. */
object ResourceKeys {
    /**
     * Without a provider, the default builds a holder from the light colour set and the default
     * Material 3 Typography. Because the local is static, providing a new value recomposes
     * everything below the provider rather than only its readers.
     */
    @JvmField val local: ProvidableCompositionLocal<ResourceHolder> = staticCompositionLocalOf {
        val colors = ContentColors(core.LightColorSet)
        ResourceHolder(colors, AppColors(Typography(), colors))
    }
    /**
     * Every alias below is the same CompositionLocal object, so providing any one of them also
     * provides all the others.
     */
    @JvmField val localResources = local
    @JvmField val LOCAL_RESOURCES = local
    @JvmField val resourceHolder = local
    @JvmField val localResourceHolder = local
    @JvmField val LocalResourceHolder = local
    @JvmField val localHolder = local
    @JvmField val holder = local
    @JvmField val headerKey = local
    @JvmField val THEME = local
    @JvmField val LocalTheme = local
    @JvmField val LOCAL_THEME = local

    /**
     * The token default likewise comes from the light colour set.
     */
    @JvmField val localThemeTokens: ProvidableCompositionLocal<ThemeTokens> = staticCompositionLocalOf {
        core.themeTokens(core.LightColorSet)
    }
}

/** The theme's holder under the name the browse sheets read it as (ThemeLocals.LocalDimens; corner.small and large). */
typealias Dimens = ResourceHolder

/** The theme's composition locals under the names the browse screens read (ResourceKeys.local). */
object ThemeLocals {
    /**
     * These three are ResourceKeys.local again, not separate locals.
     */
    @JvmField val localTheme = ResourceKeys.local
    @JvmField val LocalDimens = ResourceKeys.local
    @JvmField val localResources = ResourceKeys.local
}
