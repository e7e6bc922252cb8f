/*
 * Turns a numeric kind into a download mode and, when invoked, launches a DownloadStateUpdater for
 * the job's id in the view model's coroutine scope, passing null as its third argument.
 */
package app.download.ui

import androidx.lifecycle.viewModelScope
import app.anilist.DownloadJob
import app.library.DownloadStateUpdater
import app.library.MainViewModel
import kotlinx.coroutines.launch

class LaunchAction(
    val kind: Int,
    val action: DownloadJob,
    val viewModel: MainViewModel,
) : () -> Unit {
    override fun invoke() {
        val id = action.id
        // Kind 0 stays 0, kind 1 becomes 3, kind 2 becomes 4, and every other kind becomes 2.
        val mode = when (kind) {
            0 -> 0
            1 -> 3
            2 -> 4
            else -> 2
        }
        viewModel.viewModelScope.launch(block = DownloadStateUpdater(viewModel, id, null, mode))
    }
}
