package app.library

import androidx.compose.ui.text.font.FontFamily

/** The app's display font family (the platform sans serif: the app ships no font files). */
internal val AppFontFamily: FontFamily = FontFamily.SansSerif
