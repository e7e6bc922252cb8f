/*
 * Names the Compose font weights the app uses as constant fields. Weight holds the heading and
 * compact weights, while FontWeights and ColorSpec give more names to the same Bold, SemiBold,
 * Medium and Normal values. Because every field is @JvmField inside an object, Java callers read
 * them as plain static fields without getters.
 */
package app.font

import androidx.compose.ui.text.font.FontWeight

/** The app's font weights: headings and compact status labels. */
object Weight {
    @JvmField val heading: FontWeight = FontWeight.Bold
    @JvmField val compact: FontWeight = FontWeight.SemiBold
}

/** FontWeight.Bold under the name FontWeights (heading: the app's heading weight, TITLE_WEIGHT a settings row title's). */
object FontWeights {
    @JvmField val bold: FontWeight = FontWeight.Bold
    @JvmField val emphasized: FontWeight = FontWeight.Bold
    /**
     * This reads Weight.heading instead of repeating Bold, so changing the app's heading weight
     * changes this field too. Reading it also initialises Weight first.
     */
    @JvmField val heading: FontWeight = Weight.heading
    @JvmField val TITLE_WEIGHT: FontWeight = FontWeight.SemiBold
    /** A sheet's section label (the browse options sheet's Sort, View ...). */
    @JvmField val labelWeight: FontWeight = FontWeight.SemiBold
}

/** FontWeight's constants under the name ColorSpec. */
object ColorSpec {
    @JvmField val bold: FontWeight = FontWeight.Bold
    @JvmField val weightBold: FontWeight = FontWeight.Bold
    @JvmField val weightMedium: FontWeight = FontWeight.Medium
    @JvmField val weightNormal: FontWeight = FontWeight.Normal
    @JvmField val EMPHASIS: FontWeight = FontWeight.Bold
    @JvmField val emphasis: FontWeight = FontWeight.SemiBold
    @JvmField val strong: FontWeight = FontWeight.Bold
    @JvmField val primary: FontWeight = FontWeight.SemiBold
    @JvmField val Primary: FontWeight = FontWeight.SemiBold
}
