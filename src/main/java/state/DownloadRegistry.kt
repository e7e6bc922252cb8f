/*
 * Holds one process-wide container reference; @Volatile makes a write visible to readers on other
 * threads.
 */
package state

import app.library.AppContainer

/**
 * Where DownloadWorker finds the container: RenvonoApplication sets it at start; until then the
 * worker retries.
 */
object DownloadRegistry {
    @Volatile
    @JvmField
    var container: AppContainer? = null
}
