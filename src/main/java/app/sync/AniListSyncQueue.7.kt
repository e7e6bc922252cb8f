package app.sync

import android.util.Log
import app.anilist.AnilistTitleLanguage
import app.anilist.SortOrder
import app.library.AppContainer
import app.retry.AppRepositories
import kotlin.math.pow

// Syncs queued AniList entries. Failed entries are rescheduled with exponential backoff plus jitter.
class AniListSyncQueue(
    private val services: AppContainer,
    private val store: AppRepositories,
) {

    suspend fun syncPending(id: String, language: AnilistTitleLanguage, sortOrder: SortOrder): List<SyncedListEntryData> {
        val dao = services.repositories.entryDao()
        val synced = mutableListOf<SyncedListEntryData>()
        val now = System.currentTimeMillis()
        val entries = dao.dueEntries(now)
        entries.forEach { entry ->
            runCatching { saveEntryFromJson(id, entry, language, sortOrder) }
                .onSuccess { saved ->
                    dao.deleteEntry(entry)
                    // A null result still removes the entry from the queue.
                    if (saved != null) synced.add(saved)
                }
                .onFailure { error ->
                    Log.w("RenvonoAniListData", "Queued AniList sync failed for ${entry.mediaId}", error)
                    // Backoff is measured from this failure, not from the batch start.
                    val failedAt = System.currentTimeMillis()
                    // Delay doubles with every attempt, capped at the maximum; up to a quarter of it is added as jitter.
                    val delay = (store.baseDelayMs * 2.0.pow(entry.attempt.coerceAtLeast(0)).toLong())
                        .coerceAtMost(store.maxDelayMs)
                    // The bound is kept at least 1 because nextLong needs it above 0. With base
                    // 1000 ms at attempt 3, the delay is 8000 ms plus 0 to 1999 ms of jitter.
                    val nextAttemptAt = store.random.nextLong(0L, (delay / 4).coerceAtLeast(1L)) + delay + failedAt
                    dao.insertRetry(entry.copy(attempt = entry.attempt + 1, nextAttemptAt = nextAttemptAt))
                }
        }
        return synced
    }

}
