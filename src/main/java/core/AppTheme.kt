/*
 * Holds the app's two colour palettes and the theming composables built on them. AppTheme picks
 * the light or dark palette from the mode and the system setting, turns it into a material3 colour
 * scheme, and provides that scheme, along with the app's own composition locals, to its content.
 * Palette colours are kept in Longs as Compose's packed colour values, made by argb and turned
 * back with Color(ULong). ProvideAppLanguage swaps in a context, configuration and resources for a
 * chosen locale, so resource reads below it use that language.
 */
package core

import android.content.ContextWrapper
import android.content.res.Configuration
import android.content.res.Resources
import androidx.annotation.StringRes
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalResources
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.data.query.AppColors
import app.data.query.ColorSet
import app.data.query.ContentColors
import app.data.query.LocalAppColors
import app.data.query.LocalContentColor
import app.library.AppLanguage
import app.library.Radii
import app.library.ResourceHolder
import app.library.ResourceKeys
import app.library.ThemeMode
import app.library.ThemeTokens
import java.util.Locale

/**
 * Turns an 0xAARRGGBB Long into Compose's packed colour value: 0xFFFFFFFF becomes white, whose
 * value is 0xFFFFFFFF00000000, a negative Long.
 */
private fun argb(value: Long): Long = Color(value.toInt()).value.toLong()

/**
 * Needs at least sixteen colours, taken in slot order as color1 to color16; fewer throw
 * IndexOutOfBoundsException, and extras are ignored.
 */
private fun palette(vararg colors: Long): ColorSet = colors.map(::argb).let {
    ColorSet(it[0], it[1], it[2], it[3], it[4], it[5], it[6], it[7], it[8], it[9], it[10], it[11], it[12], it[13], it[14], it[15])
}

/**
 * The two palettes, slot by slot: background, surface, surfaceVariant, onBackground, onSurface,
 * onSurfaceVariant (muted text), accent, onAccent, accentContainer, onAccentContainer, outline,
 * outlineVariant (inactive), error, onError, scrim, highlight.
 */
val LightColorSet: ColorSet = palette(
    0xFFFAFAFC, 0xFFFFFFFF, 0xFFEDEEF2, 0xFF1B1C1F, 0xFF1B1C1F, 0xFF5C5F66, 0xFF4355B9, 0xFFFFFFFF,
    0xFFDEE0FF, 0xFF00105C, 0xFF767680, 0xFFC6C5D0, 0xFFBA1A1A, 0xFFFFFFFF, 0xFF000000, 0xFFE65100,
)
val DarkColorSet: ColorSet = palette(
    0xFF121316, 0xFF1B1C1F, 0xFF2A2B30, 0xFFE4E2E6, 0xFFE4E2E6, 0xFFC6C5D0, 0xFFBAC3FF, 0xFF08218A,
    0xFF293CA0, 0xFFDEE0FF, 0xFF90909A, 0xFF46464F, 0xFFFFB4AB, 0xFF690005, 0xFF000000, 0xFFFFCC80,
)

/**
 * A theme's swatches as ARGB colours (its row in Appearance): background, surface variant, accent and highlight of
 * the dark or light palette; the system theme ([dark] null) shows both backgrounds and both accents.
 */
fun themeSwatches(dark: Boolean?): List<Int> {
    val colors = when (dark) {
        null -> listOf(LightColorSet.color1, DarkColorSet.color1, LightColorSet.color7, DarkColorSet.color7)
        else -> (if (dark) DarkColorSet else LightColorSet).let { listOf(it.color1, it.color3, it.color7, it.color16) }
    }
    // Each packed value goes back through Color to an ARGB int, so white comes out as 0xFFFFFFFF,
    // that is -1.
    return colors.map { Color(it.toULong()).toArgb() }
}

/** The tokens a palette gives: backdrop, elevated surface, soft accent, reader overlay, drawer handle, cover scrim. */
fun themeTokens(set: ColorSet): ThemeTokens =
    ThemeTokens(set.color1, set.color3, set.color9, argb(0xCC000000), set.color11, argb(0x66000000))

/** The palette as Compose colours, for the Kotlin screens. */
class AppThemeColors(val set: ColorSet) {
    // color1 to color16 follow the slot order used by palette, and each property reads its slot
    // from the packed Long.
    val background = Color(set.color1.toULong())
    val surface = Color(set.color2.toULong())
    val surfaceVariant = Color(set.color3.toULong())
    val onBackground = Color(set.color4.toULong())
    val onSurface = Color(set.color5.toULong())
    val onSurfaceVariant = Color(set.color6.toULong())
    val accent = Color(set.color7.toULong())
    val onAccent = Color(set.color8.toULong())
    val accentContainer = Color(set.color9.toULong())
    val onAccentContainer = Color(set.color10.toULong())
    val outline = Color(set.color11.toULong())
    val outlineVariant = Color(set.color12.toULong())
    val error = Color(set.color13.toULong())
    val onError = Color(set.color14.toULong())
    val scrim = Color(set.color15.toULong())
    val highlight = Color(set.color16.toULong())
    // panel is surfaceVariant under another name, not a palette slot of its own.
    val panel = surfaceVariant
}

/** The theme in force: the user's mode, whether it came out dark, and its colours. */
class AppThemeState(val mode: ThemeMode, val dark: Boolean, val colors: AppThemeColors)

/** The backdrop the main layout gives its scaffold (MainLayout reads it as LocalAccentColor). */
class AccentColor(val color: Color)

/** Corner radii for the Kotlin screens, from [Radii]: controls, panels, covers. */
class AppCorners(radii: Radii = Radii()) {
    /**
     * Each radius number is used as a dp count, so a value n becomes n.dp.
     */
    val small: Dp = radii.control.dp
    val medium: Dp = radii.panel.dp
    val large: Dp = radii.cover.dp
}

/** The theme's colours and corners, as the Kotlin screens read them. */
class AppStyle(val colors: AppThemeColors, val corners: AppCorners = AppCorners())

/**
 * These defaults apply where no AppTheme is above: the light palette, mode SYSTEM and dark false.
 * Static locals are not tracked per reader, so providing a new value recomposes all the content
 * under the provider.
 */
val LocalAppThemeState = staticCompositionLocalOf { AppThemeState(ThemeMode.SYSTEM, false, AppThemeColors(LightColorSet)) }
val LocalAppThemeColors = staticCompositionLocalOf { AppThemeColors(LightColorSet) }
val LocalAppStyle = staticCompositionLocalOf { AppStyle(AppThemeColors(LightColorSet)) }
val LocalAccentColor = staticCompositionLocalOf { AccentColor(AppThemeColors(LightColorSet).background) }

/** The app's theme for [themeMode]: material3 colours plus the app's own locals, light or dark. */
@Composable
fun AppTheme(themeMode: ThemeMode, content: @Composable () -> Unit) {
    // Read on every pass whatever the mode, though only SYSTEM uses the result.
    val systemDark = isSystemInDarkTheme()
    val dark = when (themeMode) {
        ThemeMode.SYSTEM -> systemDark
        ThemeMode.LIGHT -> false
        ThemeMode.DARK -> true
    }
    // set is one of two shared instances, so the remember keys that follow change only when dark
    // flips.
    val set = if (dark) DarkColorSet else LightColorSet
    val colors = remember(set) { AppThemeColors(set) }
    // Both branches pass the same fifteen roles. Roles left out, such as secondary and tertiary,
    // keep material3's baseline light or dark defaults. highlight has no material role and reaches
    // screens only through the app's own colours.
    val scheme = remember(colors, dark) {
        if (dark) {
            darkColorScheme(
                primary = colors.accent, onPrimary = colors.onAccent, primaryContainer = colors.accentContainer,
                onPrimaryContainer = colors.onAccentContainer, background = colors.background, onBackground = colors.onBackground,
                surface = colors.surface, onSurface = colors.onSurface, surfaceVariant = colors.surfaceVariant,
                onSurfaceVariant = colors.onSurfaceVariant, outline = colors.outline, outlineVariant = colors.outlineVariant,
                error = colors.error, onError = colors.onError, scrim = colors.scrim,
            )
        } else {
            lightColorScheme(
                primary = colors.accent, onPrimary = colors.onAccent, primaryContainer = colors.accentContainer,
                onPrimaryContainer = colors.onAccentContainer, background = colors.background, onBackground = colors.onBackground,
                surface = colors.surface, onSurface = colors.onSurface, surfaceVariant = colors.surfaceVariant,
                onSurfaceVariant = colors.onSurfaceVariant, outline = colors.outline, outlineVariant = colors.outlineVariant,
                error = colors.error, onError = colors.onError, scrim = colors.scrim,
            )
        }
    }
    // The app's locals are provided inside MaterialTheme, so MaterialTheme.typography here is the
    // theme's typography, from which AppColors is built.
    MaterialTheme(colorScheme = scheme) {
        val typography = MaterialTheme.typography
        // The remembers chain through their keys: a new set rebuilds contentColors, which rebuilds
        // appColors and then holder; tokens follow set directly.
        val contentColors = remember(set) { ContentColors(set) }
        val appColors = remember(typography, contentColors) { AppColors(typography, contentColors) }
        val holder = remember(contentColors, appColors) { ResourceHolder(contentColors, appColors) }
        val tokens = remember(set) { themeTokens(set) }
        // LocalAccentColor carries the palette's background, not its accent slot. The theme state,
        // accent and style objects are created anew on each pass, while the rest are remembered.
        CompositionLocalProvider(
            LocalAppThemeState provides AppThemeState(themeMode, dark, colors),
            LocalAccentColor provides AccentColor(colors.background),
            LocalAppThemeColors provides colors,
            LocalAppStyle provides AppStyle(colors),
            LocalContentColor.local provides contentColors,
            LocalAppColors.local provides appColors,
            ResourceKeys.local provides holder,
            ResourceKeys.localThemeTokens provides tokens,
            content = content,
        )
    }
}

/**
 * Runs [content] with the composition's context, configuration and resources in [language] (the
 * system's when its code is empty), so stringResource and [appString] read the chosen language.
 */
@Composable
fun ProvideAppLanguage(language: AppLanguage, content: @Composable () -> Unit) {
    val context = LocalContext.current
    val configuration = LocalConfiguration.current
    // Rebuilt when the context, configuration or language changes. An empty code gives null, and
    // then the original context and configuration pass through unchanged.
    val localized = remember(context, configuration, language) {
        if (language.code.isEmpty()) {
            null
        } else {
            // A copy, because setLocale changes the Configuration it is called on, and the
            // original belongs to the composition.
            val config = Configuration(configuration)
            // The code is read as a BCP 47 tag, so a region needs a hyphen, as in pt-BR.
            config.setLocale(Locale.forLanguageTag(language.code))
            // Only the resources of the configuration context are kept; the wrapper below serves
            // them.
            val resources = context.createConfigurationContext(config).resources
            // The pair's first is the localised configuration and its second is the wrapper, which
            // answers getResources with those resources and delegates everything else to the
            // original context.
            config to object : ContextWrapper(context) {
                override fun getResources(): Resources = resources
            }
        }
    }
    // One provider either way, so a change of language keeps the content's remembered state (the open tab and page).
    CompositionLocalProvider(
        LocalContext provides (localized?.second ?: context),
        LocalConfiguration provides (localized?.first ?: configuration),
        LocalResources provides (localized?.second ?: context).resources,
        content = content,
    )
}

/** A string of the app in the composition's language. */
@Composable
fun appString(@StringRes id: Int, vararg args: Any): String = stringResource(id, *args)
