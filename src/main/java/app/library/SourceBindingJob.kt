/*
 * Searches one chosen source for a media binding and applies the match to the UI state. run first
 * marks the picker as searching, then saves and applies the result only while the owner still
 * treats this binding id and generation as current. Failures other than cancellation are logged
 * and shown under the same check, and the finally step releases searchJob.
 */
package app.library

import android.util.Log
import app.anilist.AnilistMedia
import app.anilist.SourceDescriptor
import app.download.model.MatchHelper
import com.renvono.app.R
import kotlin.coroutines.cancellation.CancellationException
import kotlinx.coroutines.flow.update

class SourceBindingJob(
    private val owner: MainViewModel,
    private val binding: AnilistMedia,
    private val source: SourceDescriptor,
    private val generation: Long
) {
    suspend fun run() {
        val sourceName = source.name
        owner.uiState.update {
            val context = owner.appContext
            it.copy(
                isSourceSearching = true,
                sourcePickerStatus = context.getString(R.string.source_picker_searching_source, sourceName),
                sourceMatches = emptyList()
            )
        }
        try {
            val startedAtMs = System.currentTimeMillis()
            val result = owner.libraryRepo.search(binding, source, startedAtMs)
            // A newer request may have started during the search, and skipping stale results keeps
            // them from overwriting its state.
            if (owner.isCurrentRequest(binding.id, generation)) {
                owner.libraryRepo.save(result)
                owner.uiState.update { MatchHelper.withBoundSource(it, owner.appContext, result, true) }
                owner.updateTracking(result.source, result.manga)
            }
        } catch (error: CancellationException) {
            // Cooperative cancelation — finally still runs to clear searchJob.
        } catch (error: Throwable) {
            // Returning here still runs the finally block.
            if (!owner.isCurrentRequest(binding.id, generation)) return
            Log.w("RenvonoMain", "Selected source binding failed for $sourceName", error)
            owner.uiState.update { MatchHelper.withBindingFailure(it, owner.appContext, sourceName, error) }
        } finally {
            clearSearchJob()
        }
    }

    private fun clearSearchJob() {
        // Only the latest generation clears the handle, so a stale job finishing late leaves a
        // newer searchJob in place.
        if (owner.requestCounter == generation) owner.searchJob = null
    }
}
