/*
 * Runs one of two jobs chosen by kind, both through the owning MainViewModel: loading reader
 * pages, or clearing one cache entry. Loading goes to historyStore and turns any failure into an
 * empty list. Clearing marks _uiState busy, runs two chapterCache calls on the IO dispatcher, and
 * then writes either the result and a success message or a failure message back into _uiState.
 * Kinds 0 and 1 need request and options; the other kinds need cacheKey.
 */
package app.library

import android.util.Log
import app.AppHelpers
import app.anilist.ReaderPage
import app.anilist.SourceChapter
import app.anilist.SourceDescriptor
import app.cachefiles.CacheKey
import com.renvono.app.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext

class CacheCoroutine(
    private val kind: Int,
    private val owner: MainViewModel,
    private val pageIndex: Int = 0,
    private val request: SourceChapter? = null,
    private val options: SourceDescriptor? = null,
    private val cacheKey: CacheKey? = null
) {
    /**
     * Any kind other than 0 or 1, such as 2 or -1, clears the cache and returns Unit, so callers
     * cast the result by kind.
     */
    suspend operator fun invoke(): Any? = when (kind) {
        0, 1 -> loadPages()
        else -> clearCache()
    }

    /**
     * The !! calls sit inside runCatching, so a null request or options also gives an empty list.
     */
    private suspend fun loadPages(): List<ReaderPage> =
        runCatching { owner.historyStore.loadPages(pageIndex, request!!, options!!) }.getOrDefault(emptyList())

    private suspend fun clearCache() {
        // This !! sits outside runCatching, so a null key throws before _uiState changes.
        val key = cacheKey!!
        owner._uiState.update {
            it.copy(
                manualCacheBusyKey = null,
                cacheClearInProgress = true,
                downloadBusyKey = null,
                message = null,
                errorMessage = null
            )
        }
        // The two calls run in order; if clearManual throws, the second call is skipped and
        // onFailure runs. The value passed to onSuccess is the second call's result.
        runCatching {
            withContext(Dispatchers.IO) { owner.chapterCache.clearManual(key) }
            // Re-read the cache state after clearing so the UI shows the new figures.
            withContext(Dispatchers.IO) { owner.chapterCache.clearTrackingCache() }
        }.onSuccess { result ->
            owner._uiState.update {
                it.copy(
                    cacheClearInProgress = false,
                    manualCacheBusyKey = null,
                    downloadBusyKey = null,
                    cacheClearResult = result,
                    message = owner.getLocalizedString(R.string.msg_cache_cleared),
                    errorMessage = null
                )
            }
        }.onFailure { error ->
            Log.w("RenvonoMain", "Cache clear failed for $key", error)
            // The busy flag is reset here too. The message comes from AppHelpers, which is given
            // the localized failure string, and errorMessage stays null.
            owner._uiState.update {
                it.copy(
                    cacheClearInProgress = false,
                    manualCacheBusyKey = null,
                    downloadBusyKey = null,
                    message = AppHelpers.getAniListErrorMessage(
                        error,
                        owner.getDisplayContext(),
                        owner.getLocalizedString(R.string.msg_cache_clear_failed)
                    ),
                    errorMessage = null
                )
            }
        }
    }
}
