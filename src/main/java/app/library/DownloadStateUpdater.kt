package app.library

import com.renvono.app.R
import kotlinx.coroutines.flow.update

/**
 * Runs one download action for itemId. Variant 0 pauses, 1 syncs, 2 cancels, 3 resumes, and any
 * other value retries.
 */
private class DownloadStateUpdater(
    private val variant: Int,
    private val viewModel: MainViewModel,
    private val itemId: String
) {
    private fun setMessage(messageRes: Int) = viewModel.uiState.update { it.copy(message = viewModel.getLocalizedString(messageRes)) }

    suspend operator fun invoke() {
        when (variant) {
            0 -> {
                viewModel.chapterRepo.database.downloadDao.pause(itemId)
                setMessage(R.string.msg_paused_download)
            }

            1 -> {
                val state = viewModel.uiState.value
                // Entries are loaded with the filter and sort current at this moment, so later
                // changes to them are not applied.
                val entries = viewModel.store.loadEntries(itemId, state.filter, state.sort)
                for (entry in entries) {
                    // Each entry is merged in its own atomic update and builds on the state left
                    // by the previous one.
                    viewModel.uiState.update { applySync(it, entry.media, entry.entry) }
                }
            }

            2 -> {
                viewModel.chapterRepo.database.downloadDao.cancel(itemId)
                // The download is cancelled before navigating back, and the message is set last.
                viewModel.goToPreviousChapter()
                setMessage(R.string.msg_removed_download)
            }

            3 -> {
                viewModel.chapterRepo.database.downloadDao.resume(itemId)
                setMessage(R.string.msg_resumed_download)
            }

            else -> {
                viewModel.chapterRepo.database.downloadDao.retry(itemId)
                setMessage(R.string.msg_retrying_download)
            }
        }
    }
}
