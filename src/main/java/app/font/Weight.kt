package app.font

import androidx.compose.ui.text.font.FontWeight

/** The app's font weights: headings and compact status labels. */
object Weight {
    @JvmField val heading: FontWeight = FontWeight.Bold
    @JvmField val compact: FontWeight = FontWeight.SemiBold
}
