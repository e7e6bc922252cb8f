/*
 * Reads the accent and card colours from the theme's composition local, so each call picks up
 * whichever LocalAppThemeColors value is provided above it.
 */
package app.compose

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import core.LocalAppThemeColors

// The theme colours SourceScreen.kt's cards and icons read.

/** The theme's accent colour. */
@Composable
fun accentColor(): Color = LocalAppThemeColors.current.accent

/**
 * Card background: the theme's surfaceVariant.
 */
@Composable
fun cardContainerColor(): Color = LocalAppThemeColors.current.surfaceVariant

/**
 * Text and icon colour on cards, paired with cardContainerColor.
 */
@Composable
fun cardContentColor(): Color = LocalAppThemeColors.current.onSurfaceVariant
