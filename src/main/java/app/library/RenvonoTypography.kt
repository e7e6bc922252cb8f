package app.library

import androidx.compose.ui.text.font.FontFamily as FontSet
import app.font.Weight
import androidx.compose.ui.text.TextStyle as TypeStyle
import app.unit.toSp

internal data class RenvonoTypography(
    val displayFontFamily: FontSet,
    val sectionLabel: TypeStyle,
    val statNumber: TypeStyle,
    val chapterTitle: TypeStyle,
    val compactStatus: TypeStyle,
) {
    /**
     * In every style the line height equals the font size and letter spacing is zero.
     * compactStatus gives no fontFamily, so it does not get AppFontFamily like the others.
     */
    constructor() : this(
        displayFontFamily = AppFontFamily,
        sectionLabel = TypeStyle(fontFamily = AppFontFamily, fontSize = 20.toSp(), fontWeight = Weight.heading, letterSpacing = (0).toSp(), lineHeight = 20.toSp()),
        statNumber = TypeStyle(fontFamily = AppFontFamily, fontSize = 34.toSp(), fontWeight = Weight.heading, letterSpacing = (0).toSp(), lineHeight = 34.toSp()),
        chapterTitle = TypeStyle(fontFamily = AppFontFamily, fontSize = 28.toSp(), fontWeight = Weight.heading, letterSpacing = (0).toSp(), lineHeight = 28.toSp()),
        compactStatus = TypeStyle(fontSize = 10.toSp(), fontWeight = Weight.compact, letterSpacing = (0).toSp(), lineHeight = 10.toSp()),
    )
}
