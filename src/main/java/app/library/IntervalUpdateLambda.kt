package app.library

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class IntervalUpdateLambda(private val owner: app.downloads.DownloadScheduler) {
    /**
     * Runs updateInterval on the IO dispatcher; the caller suspends until it returns.
     */
    suspend operator fun invoke(intervalMillis: Int, pendingCount: Long) {
        withContext(Dispatchers.IO) {
            owner.updateInterval(intervalMillis, pendingCount)
        }
    }
}
