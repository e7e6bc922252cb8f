/*
 * Runs a composable resume section from plain code. The body shows a resume card for the first
 * recent reading entry, and tapping it selects tab 0; an empty recentReading list shows nothing.
 * invoke casts the body to ComposableLambda and passes the caller's composer, while the two
 * captured values arrive as state and tab callback.
 */
package j0

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import app.model.MainUiState
import app.shell.ResumeCard

// The quick drawer's "resume reading" section: the latest reading progress; resume goes to the library tab,
// which continues it.
private val resumeSection: @Composable (MainUiState, (Int) -> Unit) -> Unit = { state, onSelectTab ->
    state.recentReading.firstOrNull()?.let { progress -> ResumeCard(progress) { onSelectTab(0) } }
}

/**
 * A merged lambda group under the name the decompiled code uses; kind picks the body. Only kind 5 is written:
 * DetailButtonsContent's resume section (state, tab callback), a Caption body.
 */
class n_2(private val kind: Int, private val first: Any?, private val second: Any?) : (BoxScope, Composer, Int) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: BoxScope, composer: Composer, changed: Int) {
        // Any other kind draws nothing; the body always gets changed 0, whatever the caller
        // passed.
        if (kind == 5) {
            (resumeSection as ComposableLambda).invoke(first as MainUiState, second as (Int) -> Unit, composer, 0)
        }
    }
}
