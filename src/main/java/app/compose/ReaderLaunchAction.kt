/*
 * Launches a DownloadStateUpdater for a download job's id in the view model scope. Kind 0 picks
 * one action code and every other kind picks the other.
 */
package app.compose

import androidx.lifecycle.viewModelScope
import app.anilist.DownloadJob
import app.library.DownloadStateUpdater
import app.library.MainViewModel
import kotlinx.coroutines.launch

class ReaderLaunchAction(
    private val kind: Int,
    private val source: DownloadJob?,
    private val viewModel: MainViewModel,
) : () -> Unit {
    override fun invoke() {
        // Both kinds launch the same updater with a different action code.
        when (kind) {
            // If the job is null, either kind does nothing and no coroutine is launched.
            0 -> {
                val job = source
                if (job != null) {
                    val id = job.id
                    viewModel.viewModelScope.launch(block = DownloadStateUpdater(viewModel, id, null, 3))
                }
            }

            else -> {
                val job = source
                if (job != null) {
                    val id = job.id
                    viewModel.viewModelScope.launch(block = DownloadStateUpdater(viewModel, id, null, 4))
                }
            }
        }
    }
}
