/*
 * Runs a source search for one media entry on behalf of ReaderViewModel and pushes its progress
 * into the view model's UI state. It first marks the state as searching, then runs a
 * VerifyAllSourcesJob either as a manual search by query or, when the query is null, as an
 * automatic match that the repository prepares beforehand and records afterwards. Results and
 * errors are written only while myRunId still identifies the current search, and the shared
 * searchJob handle is cleared only by the run that owns it.
 */
package app.library

import app.anilist.AnilistMedia
import app.anilist.SourceDescriptor as Source
import app.download.model.MatchHelper
import app.repository2.VerifyAllSourcesJob
import com.renvono.app.R
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.supervisorScope
import kotlin.collections.emptyList

// Searches the given sources for the media and publishes progress, results or errors to the UI state.
internal suspend fun searchAnilistMedia(
    viewModel: ReaderViewModel,
    query: String?,
    anilist: AnilistMedia,
    sources: List<Source>,
    myRunId: Long
) {
    val repo = viewModel.libraryRepo
    // Clears matches left from any earlier search, so the picker never shows stale results while
    // this one runs; the status text names the query when there is one.
    viewModel._uiState.update { it.copy(
        isSourceSearching = true,
        sourceMatches = emptyList(),
        sourcePickerStatus = query?.let {
            viewModel.getDisplayContext().getString(R.string.source_picker_searching_title, it)
        } ?: viewModel.getDisplayContext().getString(R.string.source_picker_searching_enabled)
    ) }
    // One timestamp is shared by prepareSearch and the job, so both refer to the same search
    // start.
    val searchStartedAt = System.currentTimeMillis()
    try {
        // The two branches differ in the mode value 1 or 0 given to the chapter check and UI
        // callback, and in the search term; only the null-query branch touches the repository
        // before and after the job.
        val jobResult = if (query != null) {
            // Any child coroutines started inside supervisorScope fail independently of one
            // another, while an exception thrown by run() still reaches the catch below.
            supervisorScope {
                VerifyAllSourcesJob(
                    sources = sources,
                    newChapterCheck = NewChapterCheckLambda(
                        viewModel,
                        myRunId,
                        anilist,
                        null,
                        1
                    ),
                    for_manual_search_timeout = viewModel.getLocalizedString(R.string.source_picker_search_timed_out),
                    for_manual_search_no_results = viewModel.getLocalizedString(R.string.source_picker_no_search_results),
                    for_manual_search_no_confident_results = viewModel.getLocalizedString(R.string.source_picker_no_confident_match),
                    for_manual_search_no_readable_chapters = viewModel.getLocalizedString(R.string.source_picker_no_readable_chapters),
                    uiCallback = LibraryUiCallback(
                        viewModel,
                        1
                    ),
                    bookLibraryRepository = repo,
                    media = anilist,
                    searchStartedAt = searchStartedAt,
                    searchTerm = query
                ).run()
            }
        } else {
            // Registers the search for this media id before the job starts reporting.
            repo.prepareSearch(anilist.id, sources, searchStartedAt)
            val outcome = supervisorScope {
                VerifyAllSourcesJob(
                    sources = sources,
                    newChapterCheck = NewChapterCheckLambda(
                        viewModel,
                        myRunId,
                        anilist,
                        null,
                        0
                    ),
                    for_manual_search_timeout = viewModel.getLocalizedString(R.string.source_picker_search_timed_out),
                    for_manual_search_no_results = viewModel.getLocalizedString(R.string.source_picker_no_search_results),
                    for_manual_search_no_confident_results = viewModel.getLocalizedString(R.string.source_picker_no_confident_match),
                    for_manual_search_no_readable_chapters = viewModel.getLocalizedString(R.string.source_picker_no_readable_chapters),
                    uiCallback = LibraryUiCallback(
                        viewModel,
                        0
                    ),
                    bookLibraryRepository = repo,
                    media = anilist,
                    searchStartedAt = searchStartedAt,
                    searchTerm = null
                ).run()
            }
            // Stores the matches under the media id, then returns the whole outcome as jobResult.
            repo.matchesFor(anilist.id, outcome.matches)
            outcome
        }
        val mediaIdField = anilist.id
        // If a newer run has started meanwhile, these results are dropped rather than overwriting
        // its state.
        if (viewModel.isCurrentSearch(mediaIdField, myRunId)) {
            viewModel._uiState.update { MatchHelper.update(it, viewModel.getDisplayContext(), jobResult, query) }
        }
    } catch (_: CancellationException) {
        // Cancellation ends the search without an error state.
    } catch (e: Throwable) {
        if (viewModel.isCurrentSearch(anilist.id, myRunId)) {
            // The same run check keeps a late failure from replacing the state of a newer search.
            viewModel._uiState.update { MatchHelper.withSearchError(it, viewModel.getDisplayContext(), "source search", e) }
        }
    } finally {
        // Only the run that still owns the search releases the job handle.
        if (viewModel.searchRunId == myRunId) {
            // A newer run has already replaced searchRunId, so clearing the handle here would lose
            // that run's job.
            viewModel.searchJob = null
        }
    }
}
