/*
 * Applies one download-state change to a single item id, chosen by variant, and then posts a
 * localized status message into the view model's UI state. It can be launched directly as a
 * coroutine body because it is a suspend function of CoroutineScope, and that invoke ignores the
 * scope and delegates to the no-argument invoke. Each branch calls the download DAO first and sets
 * the message afterwards.
 */
package app.library

import com.renvono.app.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update
import kotlin.coroutines.Continuation

class DownloadStateUpdater(
    private val variant: Int,
    private val viewModel: MainViewModel,
    private val itemId: String
) : suspend (CoroutineScope) -> Unit {
    // As LaunchAction and ReaderLaunchAction launch it: (viewModel, id, continuation, variant).
    constructor(viewModel: MainViewModel, itemId: String, continuation: Continuation<*>?, variant: Int) : this(variant, viewModel, itemId)

    override suspend fun invoke(scope: CoroutineScope) = invoke()

    /**
     * Replaces only the message field through the state flow's atomic update and keeps every other
     * field unchanged.
     */
    private fun setMessage(messageRes: Int) = viewModel.uiState.update { it.copy(message = viewModel.getLocalizedString(messageRes)) }

    suspend operator fun invoke() {
        when (variant) {
            0 -> {
                viewModel.chapterRepo.database.downloadDao.pause(itemId)
                setMessage(R.string.msg_paused_download)
            }

            // No caller launches variant 1 (DownloadStateUpdaterLeftOut.kt holds its first-commit text).
            1 -> throw IllegalStateException("no caller in the tree: DownloadStateUpdater variant 1")

            2 -> {
                viewModel.chapterRepo.database.downloadDao.cancel(itemId)
                // After the cancel, the view moves back to the previous chapter before the removal
                // message is shown.
                viewModel.goToPreviousChapter()
                setMessage(R.string.msg_removed_download)
            }

            3 -> {
                viewModel.chapterRepo.database.downloadDao.resume(itemId)
                setMessage(R.string.msg_resumed_download)
            }

            else -> {
                // Any variant outside 0 to 3, such as 4, retries the download.
                viewModel.chapterRepo.database.downloadDao.retry(itemId)
                setMessage(R.string.msg_retrying_download)
            }
        }
    }
}
