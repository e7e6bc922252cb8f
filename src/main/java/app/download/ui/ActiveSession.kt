/*
 * Draws one download job as a row, with a text column that takes the leftover width and the job's
 * action controls after it. The four icon lambdas are held here so the action controls can reach
 * them by name. The row keeps no state of its own: the job and the four callbacks pass straight
 * through to the renderers it calls.
 */
package app.download.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.anilist.DownloadJob
import app.core.Composer as AppComposer
import app.flow3.StatelessLambda
import app.sources.ComposableLambda

// The names DownloadItemRenderer and DownloadItemContent call on ActiveSession and no file holds: one download's row
// and the icons of its actions.
object ActiveSession {
    /** The action icons: pause, resume, retry, remove (StatelessLambda kinds 6-9). */
    @JvmField val PAUSE_CONTENT = ComposableLambda(-1720361571, StatelessLambda(6), false)
    /**
     * Object fields are created once, so every render reuses the same lambda instances instead of
     * building new ones.
     */
    @JvmField val RESUME_CONTENT = ComposableLambda(1505471414, StatelessLambda(7), false)
    @JvmField val RETRY_CONTENT = ComposableLambda(-1563663913, StatelessLambda(8), false)
    @JvmField val REMOVE_CONTENT = ComposableLambda(-337832564, StatelessLambda(9), false)

    /** One download: its chapter over its state and progress (DownloadProgressText 0 and 1), then its actions (DownloadItemContent). */
    @JvmStatic
    @Composable
    fun render(item: DownloadJob, onPause: () -> Unit, onResume: () -> Unit, onRetry: () -> Unit, onRemove: () -> Unit) {
        // CenterVertically keeps the action controls centred against the two stacked text lines.
        Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
            // weight(1f) gives the text column the width the unweighted actions leave over, so the
            // actions keep their measured size.
            Column(Modifier.weight(1f), verticalArrangement = Arrangement.spacedBy(4.dp)) {
                DownloadProgressText(item, 0).invoke(AppComposer.wrap(currentComposer), 0)
                DownloadProgressText(item, 1).invoke(AppComposer.wrap(currentComposer), 0)
            }
            // The four callbacks are handed on unchanged, so a click runs the caller's lambda
            // directly.
            DownloadItemContent(item, onPause, onResume, onRetry, onRemove).invoke(AppComposer.wrap(currentComposer), 0)
        }
    }
}
