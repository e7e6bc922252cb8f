/*
 * Collects text styles and one colour from a material3 Typography, the app's RenvonoTypography and
 * a ContentColors into fields fixed at construction, and publishes the result through a static
 * composition local. Several fields share one style under different names, so changing a role
 * means changing every field that names it.
 */
package app.data.query

import androidx.compose.material3.Typography
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.text.TextStyle
import app.library.RenvonoTypography

/**
 * The theme's text styles by role (material3's scale and the app's own display styles); the many
 * names are the callers' names for the roles.
 */
class AppColors internal constructor(type: Typography, colors: ContentColors, app: RenvonoTypography) {
    /**
     * The public constructor always supplies a new RenvonoTypography; only code in this module can
     * pass its own.
     */
    constructor(type: Typography, colors: ContentColors) : this(type, colors, RenvonoTypography())

    @JvmField val titleSmall: TextStyle = type.titleSmall
    @JvmField val titleMedium: TextStyle = type.titleMedium
    @JvmField val bodySmall: TextStyle = type.bodySmall
    @JvmField val bodyMedium: TextStyle = type.bodyMedium
    /**
     * titleStyle and title are titleMedium; titleText and headingStyle below take the larger
     * titleLarge.
     */
    @JvmField val titleStyle: TextStyle = type.titleMedium
    @JvmField val title: TextStyle = type.titleMedium
    @JvmField val titleText: TextStyle = type.titleLarge
    @JvmField val headingStyle: TextStyle = type.titleLarge
    @JvmField val sectionTitle: TextStyle = type.titleSmall
    @JvmField val bodyStyle: TextStyle = type.bodyMedium
    @JvmField val bodyText: TextStyle = type.bodyMedium
    @JvmField val textStyle: TextStyle = type.bodyMedium
    @JvmField val textColor: TextStyle = type.bodyMedium
    @JvmField val bulletText: TextStyle = type.bodyMedium
    @JvmField val valueStyle: TextStyle = type.bodyLarge
    @JvmField val captionStyle: TextStyle = type.bodySmall
    @JvmField val descriptionStyle: TextStyle = type.bodySmall
    @JvmField val labelStyle: TextStyle = type.labelLarge
    @JvmField val label: TextStyle = type.labelMedium
    @JvmField val smallStyle: TextStyle = type.labelSmall
    @JvmField val headerStyle: TextStyle = app.sectionLabel
    @JvmField val statsStyle: TextStyle = app.statNumber
    @JvmField val countStyle: TextStyle = app.compactStatus
    /**
     * The one field that isn't a TextStyle: a Long copied from colors.mutedText.
     */
    @JvmField val subtleText: Long = colors.mutedText

    companion object {
        /** The theme's colours (read under this name too). */
        @JvmField val LocalColors: ProvidableCompositionLocal<ContentColors> = LocalContentColor.local
    }
}

/** The composition local holding the theme's [AppColors], under its callers' names. */
object LocalAppColors {
    /**
     * Callers that provide nothing get material3's default Typography with ContentColors over
     * core.LightColorSet. A static local recomposes the whole provided subtree when its value
     * changes, instead of tracking individual readers.
     */
    @JvmField val local: ProvidableCompositionLocal<AppColors> = staticCompositionLocalOf {
        AppColors(Typography(), ContentColors(core.LightColorSet))
    }
    @JvmField val key = local
    @JvmField val KEY = local
    @JvmField val LOCAL = local
    @JvmField val current = local
    @JvmField val localTypography = local
    @JvmField val LocalTypography = local
}
