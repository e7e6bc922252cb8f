/*
 * Two progress indicators that take a packed colour long: a draws the circular spinner with a
 * resolved colour and stroke width, and d draws the linear bar from its modifier alone.
 */
package app.data.query

import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.ProgressIndicatorDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.takeOrElse
import androidx.compose.ui.unit.dp

/**
 * material3's ProgressIndicatorKt under its obfuscated name, composables that Java calls with its
 * composer (colours as packed longs): a is the indeterminate CircularProgressIndicator (every caller
 * leaves track colour, cap and gap at their defaults), d the indeterminate LinearProgressIndicator as
 * R8 specialised it (every caller passes the defaults).
 */
object d3_2 {
    /**
     * The default color is Color.Unspecified's packed value. takeOrElse turns that back into
     * ProgressIndicatorDefaults.circularColor, so passing the default or Color.Unspecified both
     * give the theme colour.
     */
    @Composable @JvmStatic
    fun a(
        modifier: Modifier = Modifier, color: Long = Color.Unspecified.value.toLong(),
        strokeWidth: Float = ProgressIndicatorDefaults.CircularStrokeWidth.value, trackColor: Long = 0L,
        strokeCap: Int = 0, gapSize: Float = 0f,
    ) {
        // trackColor, strokeCap and gapSize never reach the indicator. strokeWidth is read as dp,
        // so 4f becomes 4.dp.
        CircularProgressIndicator(modifier, Color(color.toULong()).takeOrElse { ProgressIndicatorDefaults.circularColor }, strokeWidth.dp)
    }

    /**
     * Only modifier is used, so the bar always draws with LinearProgressIndicator's own colours,
     * cap and gap.
     */
    @Suppress("UNUSED_PARAMETER")
    @Composable @JvmStatic
    fun d(modifier: Modifier, color: Long, trackColor: Long, strokeCap: Int, gapSize: Float) {
        LinearProgressIndicator(modifier)
    }
}
