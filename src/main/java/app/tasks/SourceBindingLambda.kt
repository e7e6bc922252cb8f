/*
 * Wraps three coroutine bodies behind one suspend function type: each constructor fixes kind and
 * fills first, second and third, and invoke casts them back to the types that constructor took.
 * Kind 1 resolves a source search result for the MainViewModel and updates its UI state, kind 2
 * delegates to SourceRepository.bindMedia, and kind 0 always throws.
 */
package app.tasks

import android.util.Log
import app.anilist.AnilistMedia
import app.anilist.SourceDescriptor
import app.anilist.SourceSearchResult
import app.download.model.MatchHelper
import app.library.MainViewModel
import app.repository2.SourceRepository
import com.renvono.app.R
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.job

// One class for three tasks; kind picks which one this instance runs
class SourceBindingLambda : suspend (CoroutineScope) -> Any? {
    val kind: Int
    /**
     * Identifies the request this instance belongs to; kind 1 compares it with the view model's
     * current request to drop stale results.
     */
    val bindingId: Long
    /**
     * Set only by the kind 2 constructor; the !! in invoke relies on that.
     */
    val repository: SourceRepository?
    val first: Any?
    val second: Any?
    val third: Any?

    constructor(
        repository: SourceRepository,
        media: AnilistMedia,
        source: SourceDescriptor,
        bindingId: Long,
        queryHash: String,
    ) {
        kind = 2
        this.repository = repository
        first = media
        second = source
        this.bindingId = bindingId
        third = queryHash
    }

    constructor(
        viewModel: MainViewModel,
        request: SourceSearchResult,
        bindingId: Long,
        media: AnilistMedia,
    ) {
        kind = 1
        repository = null
        first = viewModel
        second = request
        this.bindingId = bindingId
        third = media
    }

    constructor(
        matchSession: Any,
        activeSession: Any,
        recommendation: Any,
        bindingId: Long,
    ) {
        kind = 0
        repository = null
        first = matchSession
        second = activeSession
        third = recommendation
        this.bindingId = bindingId
    }

    override suspend fun invoke(scope: CoroutineScope): Any? {
        when (kind) {
            0 -> throw IllegalStateException("library-copy branch: foundation ContentInViewNode")
            1 -> {
                val manga = third as AnilistMedia
                val request = second as SourceSearchResult
                val match = request.manga
                val source = request.source
                val viewModel = first as MainViewModel
                // The searching flag and opening message are set before resolve suspends, so the
                // UI shows the pending match while it runs.
                viewModel.uiState.update {
                    it.copy(
                        isSourceSearching = true,
                        sourcePickerMessage = viewModel.appContext().getString(
                            R.string.source_picker_opening_match,
                            match.title,
                            source.name,
                        ),
                    )
                }
                try {
                    val resolved = viewModel.sourceRepository.resolve(request)
                    // A newer request may have replaced this one while resolving
                    if (viewModel.isCurrentRequest(manga.id, bindingId)) {
                        // Save, state update and openMatch all happen only for the current
                        // request, so a stale resolve leaves storage and UI unchanged.
                        viewModel.sourceRepository.save(resolved)
                        viewModel.uiState.update {
                            MatchHelper.applyMatch(it, viewModel.appContext(), resolved, false)
                        }
                        viewModel.openMatch(resolved.source, resolved.manga)
                    }
                } catch (e: Throwable) {
                    // Every Throwable is caught and not rethrown; cancellation and stale requests
                    // skip the log and failure message, so only the current request's other errors
                    // reach the UI.
                    if (e !is CancellationException && viewModel.isCurrentRequest(manga.id, bindingId)) {
                        Log.w("RenvonoMain", "Source binding failed for " + source.name + "/" + match.title, e)
                        viewModel.uiState.update {
                            MatchHelper.applyFailure(it, viewModel.appContext(), source.name, e)
                        }
                    }
                } finally {
                    // Clears bindingJob only if bindingRequestId still equals this instance's id,
                    // so the job reference of a newer request survives; this runs on success,
                    // failure and cancellation alike.
                    if (viewModel.bindingRequestId == bindingId) {
                        viewModel.bindingJob = null
                    }
                }
                return Unit
            }
            else -> return repository!!.bindMedia(
                first as AnilistMedia,
                second as SourceDescriptor,
                bindingId,
                third as String,
            )
        }
    }
}
