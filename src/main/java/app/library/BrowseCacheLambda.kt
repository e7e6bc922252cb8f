/*
 * Runs one of two background refreshes chosen by variant: 0 fetches AniList media tags, saves
 * their names newline-joined with a fetch timestamp to prefs, then publishes the tags to uiState;
 * any other value publishes a storage summary. Failures only log a warning, leaving uiState
 * untouched.
 */
package app.library

import android.util.Log
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext

internal class BrowseCacheLambda(private val variant: Int, private val repository: MainViewModel) : suspend () -> Unit {
    override suspend operator fun invoke() {
        when (variant) {
            0 -> {
                runCatching { repository.container.aniListClient.getMediaTags() }
                    .onSuccess { tags -> repository.container.prefs.edit().putString("anilist.tags", tags.joinToString("\n") { tag -> tag.name }).putLong("anilist.tags.cached.at", System.currentTimeMillis()).apply(); repository.uiState.update { it.copy(anilistTags = tags) } }
                    .onFailure { Log.w("RenvonoMain", "AniList tag collection failed", it) }
            }
            else -> {
                // The summary is read on the IO dispatcher, and runCatching wraps that switch so
                // its errors reach onFailure.
                runCatching { withContext(Dispatchers.IO) { repository.trackingRepo.storageSummary() } }
                    .onSuccess { summary1 -> repository.uiState.update { it.copy(downloadStorageSummary = summary1) } }
                    .onFailure { Log.w("RenvonoMain", "Cache storage summary failed", it) }
            }
        }
    }
}
