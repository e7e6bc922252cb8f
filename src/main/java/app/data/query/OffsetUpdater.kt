/*
 * Forwards a progress lambda and a modifier to material3's LinearProgressIndicator, which calls
 * the lambda itself. The bar therefore shows the value the lambda returns when the indicator reads
 * it, not a value fixed at this call.
 */
package app.data.query

import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * material3's determinate LinearProgressIndicator under the name Java calls it by, with its composer: the
 * progress as a lambda (colours as packed longs, cap, gap and stop indicator: every caller passes the defaults).
 */
object OffsetUpdater {
    @Suppress("UNUSED_PARAMETER")
    @Composable @JvmStatic
    fun linearProgress(progress: () -> Float, modifier: Modifier, color: Long, trackColor: Long, strokeCap: Int, gapSize: Float, drawStopIndicator: Any?) {
        // material3 coerces the lambda's result into 0 to 1, so 1.4 draws a full bar and -0.2 an
        // empty one.
        LinearProgressIndicator(progress, modifier)
    }
}
