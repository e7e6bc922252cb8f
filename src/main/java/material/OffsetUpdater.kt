/*
 * Java-callable entry points for the indeterminate linear and circular progress indicators,
 * passing every argument in order to d3_2's d and a.
 */
package material

import androidx.compose.material3.ProgressIndicatorDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import app.data.query.d3_2

/**
 * material3's progress indicators under the name OffsetUpdater (d3_2's): linearProgress the indeterminate linear one,
 * circularProgress the indeterminate circular one with its stroke width.
 */
object OffsetUpdater {
    @Composable @JvmStatic
    fun linearProgress(modifier: Modifier, color: Long, trackColor: Long, strokeCap: Int, gapSize: Float) =
        d3_2.d(modifier, color, trackColor, strokeCap, gapSize)

    /**
     * Colours travel as Long. The default colour is Color.Unspecified's packed value with its bits
     * kept, and the stroke width defaults to the theme's circular stroke width in dp, as a float.
     */
    @Composable @JvmStatic
    fun circularProgress(
        modifier: Modifier = Modifier, color: Long = Color.Unspecified.value.toLong(),
        strokeWidth: Float = ProgressIndicatorDefaults.CircularStrokeWidth.value, trackColor: Long = 0L, strokeCap: Int = 0,
        gapSize: Float = 0f,
    ) = d3_2.a(modifier, color, strokeWidth, trackColor, strokeCap, gapSize)
}
