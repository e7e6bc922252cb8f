/*
 * Pauses, resumes or retries each download job through the job DAO, one call per job in list
 * order, then posts a message counting them into the view model's UI state. The state is written
 * with a compare-and-set loop, so a change made elsewhere between read and write is kept and the
 * copy is retried.
 */
package app.library

import app.anilist.DownloadJob
import com.renvono.app.R
import kotlinx.coroutines.CoroutineScope

// kind 0 pauses, 1 resumes and any other value retries the given download jobs.
internal class DownloadActionLambda(
    private val kind: Int,
    private val items: ArrayList<DownloadJob>,
    private val viewModel: MainViewModel
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        for (download in items) {
            val workSpecEnqueuer = viewModel.chapterRepo
            val id = download.id
            when (kind) {
                0 -> workSpecEnqueuer.database.downloadJobDao.pauseJob(id)
                1 -> workSpecEnqueuer.database.downloadJobDao.resumeJob(id)
                else -> workSpecEnqueuer.database.downloadJobDao.retryJob(id)
            }
        }
        // An empty list changes nothing, not even the message.
        if (items.isNotEmpty()) {
            var message: String? = null
            val viewModel = viewModel
            val count = items.size
            when (kind) {
                0 -> message = viewModel.getLocalizedString(R.string.msg_paused_downloads, count)
                1 -> message = viewModel.getLocalizedString(R.string.msg_resumed_downloads, count)
                else -> message = viewModel.getLocalizedString(R.string.msg_retrying_failed_downloads, count)
            }
            val stateFlow = viewModel.uiState
            while (true) {
                val current = stateFlow.value
                val updated = current.copy(message = message)
                // This fails if the state changed since it was read; the loop then copies the
                // newer value.
                if (stateFlow.compareAndSet(current, updated)) {
                    break
                }
            }
        }
    }
}
