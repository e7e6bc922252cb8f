/*
 * Holds the app's custom text styles, and the no-argument constructor fills in the defaults. Every
 * default style has a line height equal to its font size and zero letter spacing.
 */
package app.library

import androidx.compose.ui.text.font.FontFamily
import app.font.Weight
import androidx.compose.ui.text.TextStyle
import app.unit.toSp

internal data class RenvonoTypography(
    val displayFontFamily: FontFamily,
    val sectionLabel: TextStyle,
    val statNumber: TextStyle,
    val chapterTitle: TextStyle,
    val compactStatus: TextStyle,
) {
    /**
     * Every style except compactStatus uses AppFontFamily. compactStatus sets no family and uses
     * Weight.compact, for example 10sp size on a 10sp line.
     */
    constructor() : this(
        displayFontFamily = AppFontFamily,
        sectionLabel = TextStyle(fontFamily = AppFontFamily, fontSize = 20.toSp(), fontWeight = Weight.heading, letterSpacing = (0).toSp(), lineHeight = 20.toSp()),
        statNumber = TextStyle(fontFamily = AppFontFamily, fontSize = 34.toSp(), fontWeight = Weight.heading, letterSpacing = (0).toSp(), lineHeight = 34.toSp()),
        chapterTitle = TextStyle(fontFamily = AppFontFamily, fontSize = 28.toSp(), fontWeight = Weight.heading, letterSpacing = (0).toSp(), lineHeight = 28.toSp()),
        compactStatus = TextStyle(fontSize = 10.toSp(), fontWeight = Weight.compact, letterSpacing = (0).toSp(), lineHeight = 10.toSp()),
    )
}
