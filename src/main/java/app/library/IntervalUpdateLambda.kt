package app.library

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class IntervalUpdateLambda(private val owner: app.downloads.DownloadScheduler) {
    /**
     * Runs deleteForSource on the IO dispatcher; the caller suspends until it returns.
     */
    suspend operator fun invoke(mediaId: Int, sourceId: Long) {
        withContext(Dispatchers.IO) {
            owner.deleteForSource(mediaId, sourceId)
        }
    }
}
