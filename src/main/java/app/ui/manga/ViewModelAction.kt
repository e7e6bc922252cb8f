/*
 * Runs one of a fixed set of zero-argument UI actions, chosen by the integer kind, against a
 * receiver that most kinds cast to MainViewModel. Each action reads the current value of the view
 * model's uiState flow once. It then either rewrites that state with update and copy, calls a view
 * model method, or launches a coroutine in viewModelScope that hands a snapshot to a loader or
 * lambda object. Three private helpers hold the longer chapter actions: resolving a source match,
 * flipping chapter order, and bulk-downloading selected chapters. Because state is read before
 * launching, a coroutine works with the values seen at tap time.
 */
package app.ui.manga

import android.content.SharedPreferences
import androidx.lifecycle.viewModelScope
import app.anilist.DownloadJob
import app.anilist.DownloadState
import app.anilist.SourceChapter
import browse.buildBrowseQuery
import browse.hasBrowseCriteria
import com.renvono.app.R
import app.download.model.MatchHelper
import app.download.model.MatchPair
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.library.BrowsePageLoader
import app.library.BulkDownloadLambda
import app.tasks.SelectorFunction
import app.library.DownloadActionLambda
import app.library.ListActionLambda
import app.library.MainViewModel
import app.library.RecommendationLoader
import app.work2.PreferenceUtils
import kotlin.math.max

// Zero-argument actions bound to a receiver; [kind] selects which one runs. A bound function reference, as its callers
// cast it (KFunction).
internal class ViewModelAction(private val kind: Int, private val receiver: Any) :
    kotlin.jvm.internal.FunctionReferenceImpl(0, receiver, receiver.javaClass, "kind$kind", "kind$kind()V", 0), Function0<Any?> {

    /**
     * Kinds 0 to 2 throw IllegalStateException without touching the receiver; every other kind
     * casts it to MainViewModel, so a different receiver fails with ClassCastException. Several
     * kinds share one behavior (3 and 4, 10 to 13, 20 to 22). Any kind outside 0 to 28 falls
     * through to the else branch.
     */
    override operator fun invoke() {
        when (kind) {
            0 -> throw IllegalStateException("library-copy branch: compose ui FocusInvalidationManager")
            1 -> throw IllegalStateException("library-copy branch: room RoomDatabase.close")
            2 -> throw IllegalStateException("library-copy branch: R8 class e9.h_2")
            3 -> {
                val p0 = receiver as MainViewModel
                p0.resetBrowseFilters()
            }
            4 -> {
                val p0 = receiver as MainViewModel
                p0.resetBrowseFilters()
            }
            5 -> {
                val p0 = receiver as MainViewModel
                // Resets every browse field to its default, including country "KR" and sort
                // "POPULARITY_DESC". It also clears results, paging flags and the error, then
                // refreshMedia reloads with those defaults.
                p0.uiState.update { it.copy(searchQuery = "", searchResults = emptyList(), browseSearched = false, browseResultsPage = 0, browseResultsHasMore = false, browseResultsLoadingMore = false, browseGenres = emptySet(), browseExcludedGenres = emptySet(), browseFormat = null, browsePublishingStatus = null, browseCountry = "KR", browseYear = null, browseSeason = null, browseSort = "POPULARITY_DESC", errorMessage = null, browseFormats = emptySet(), browseStatuses = emptySet(), browseTags = emptySet(), browseStaffName = null, browseIncludeAdult = false) }
                p0.refreshMedia()
            }
            6 -> {
                val p0 = receiver as MainViewModel
                val state = p0.uiState.value
                // Loading the next page is skipped silently unless a search has run, more pages
                // remain, nothing is busy or already loading, and criteria exist. Repeated scroll
                // triggers therefore cannot stack requests.
                if (!state.browseSearched || !state.browseResultsHasMore || state.busy || state.browseResultsLoadingMore || !state.hasBrowseCriteria()) return@invoke
                val query = state.buildBrowseQuery()
                // max with 1 treats an unset page 0 like page 1, so page 0 requests page 2 and
                // page 3 requests page 4.
                val nextPage = max(state.browseResultsPage, 1) + 1
                p0.viewModelScope.launch { BrowsePageLoader(p0, query, state, nextPage).load() }
            }
            7 -> {
                val p0 = receiver as MainViewModel
                // Collects jobs that are QUEUED or RUNNING and passes them to DownloadActionLambda
                // with code 0. Kinds 8 and 9 do the same for PAUSED (code 1) and FAILED (code 2).
                // The launch still happens when the filtered list is empty.
                val jobs = p0.uiState.value.downloads
                val queued = ArrayList<DownloadJob>()
                for (item in jobs) {
                    if (item.state == DownloadState.QUEUED || item.state == DownloadState.RUNNING) {
                        queued.add(item)
                    }
                }
                p0.viewModelScope.launch(block = DownloadActionLambda(0, queued, p0))
            }
            8 -> {
                val p0 = receiver as MainViewModel
                val jobs = p0.uiState.value.downloads
                val paused = ArrayList<DownloadJob>()
                for (item in jobs) {
                    if (item.state == DownloadState.PAUSED) {
                        paused.add(item)
                    }
                }
                p0.viewModelScope.launch(block = DownloadActionLambda(1, paused, p0))
            }
            9 -> {
                val p0 = receiver as MainViewModel
                val jobs = p0.uiState.value.downloads
                val failed = ArrayList<DownloadJob>()
                for (item in jobs) {
                    if (item.state == DownloadState.FAILED) {
                        failed.add(item)
                    }
                }
                p0.viewModelScope.launch(block = DownloadActionLambda(2, failed, p0))
            }
            10 -> {
                val p0 = receiver as MainViewModel
                p0.clearErrorMessage()
            }
            11 -> {
                val p0 = receiver as MainViewModel
                p0.clearErrorMessage()
            }
            12 -> {
                val p0 = receiver as MainViewModel
                p0.clearErrorMessage()
            }
            13 -> {
                val p0 = receiver as MainViewModel
                p0.clearErrorMessage()
            }
            14 -> {
                val p0 = receiver as MainViewModel
                // Kinds 14 to 18 show a dialog only when at least one library item is selected.
                // With an empty selection the flag is set to false, which also hides a dialog that
                // was showing.
                p0.uiState.update { it.copy(isLibraryShareDialogVisible = !it.selectedLibraryMediaIds.isEmpty()) }
            }
            15 -> {
                val p0 = receiver as MainViewModel
                p0.uiState.update { it.copy(isLibraryBatchStatusDialogVisible = !it.selectedLibraryMediaIds.isEmpty()) }
            }
            16 -> {
                val p0 = receiver as MainViewModel
                // Kinds 16 and 17 open the same custom-list dialog and differ only in the
                // remove-mode flag.
                p0.uiState.update { it.copy(isLibraryBatchCustomListDialogVisible = !it.selectedLibraryMediaIds.isEmpty(), isLibraryBatchCustomListRemoveMode = false) }
            }
            17 -> {
                val p0 = receiver as MainViewModel
                p0.uiState.update { it.copy(isLibraryBatchCustomListDialogVisible = !it.selectedLibraryMediaIds.isEmpty(), isLibraryBatchCustomListRemoveMode = true) }
            }
            18 -> {
                val p0 = receiver as MainViewModel
                p0.uiState.update { it.copy(isLibraryBatchDeleteDialogVisible = !it.selectedLibraryMediaIds.isEmpty()) }
            }
            19 -> {
                val p0 = receiver as MainViewModel
                p0.clearLibraryBatchSelection()
            }
            20 -> {
                val p0 = receiver as MainViewModel
                p0.dismissRecommendationImport()
            }
            21 -> {
                val p0 = receiver as MainViewModel
                p0.dismissRecommendationImport()
            }
            22 -> {
                val p0 = receiver as MainViewModel
                p0.dismissRecommendationImport()
            }
            23 -> {
                val p0 = receiver as MainViewModel
                val state = p0.uiState.value
                // Returns without effect when there is no preview or no previewed item is
                // selected. Selected media keep the preview's order, not the order in which they
                // were selected.
                val preview = state.recommendationImportPreview ?: return@invoke
                val selectedMedia = preview.items.filter { it.media.id in state.selectedRecommendationImportMediaIds }.map { it.media }
                if (selectedMedia.isEmpty()) return@invoke
                // A blank or whitespace-only name such as "  " falls back to the localized default
                // list name.
                val targetListName = state.recommendationImportListName.trim().ifBlank { p0.getLocalizedString(R.string.recommendations_default_list_name) }
                p0.viewModelScope.launch { ListActionLambda(1, p0, state, ArrayList(selectedMedia), targetListName).invokeSuspend() }
            }
            24 -> {
                val p0 = receiver as MainViewModel
                p0.updateTrackingStatus(confirmComplete = false)
            }
            25 -> {
                val p0 = receiver as MainViewModel
                val state = p0.uiState.value
                // Recommendation paging uses the same max(page, 1) + 1 rule. It does nothing
                // without a selected media, when no more pages remain, or while a load is running.
                val media = state.selectedMedia ?: return@invoke
                val mediaId = media.id
                if (!state.selectedRecommendationsHasMore || state.recommendationsLoading) return@invoke
                val nextPage = max(state.selectedRecommendationsPage, 1) + 1
                p0.viewModelScope.launch { RecommendationLoader(p0, mediaId, nextPage).load() }
            }
            26 -> {
                selectChapterMatch()
            }
            27 -> {
                toggleChapterOrder()
            }
            28 -> {
                downloadSelectedChapters2()
            }
            else -> {
                val p0 = receiver as MainViewModel
                // Leaves chapter-selection mode and drops every selected chapter URL.
                p0.uiState.update { it.copy(selectingDownloadChapters = false, selectedDownloadChapterUrls = emptySet()) }
            }
        }
    }

    /**
     * Resolves a source and manga pair from the current state and passes it to updateTracking;
     * when no pair can be formed, it sets a localized error message instead.
     */
    private fun selectChapterMatch() {
        val mainViewModel = receiver as MainViewModel
        val uiState = mainViewModel.uiState
        val state = uiState.value
        val selectedSourceId = state.selectedSourceId
        val allInstalledSources = state.allInstalledSources
        val trackedSources = state.installedSources
        val packageName = state.selectedSourcePackageName
        val selectedManga = state.selectedSourceManga
        var selectedMangaCandidate = selectedManga
        val matches = state.sourceMatches
        // Prefer a match on both the selected source and manga, then progressively looser ones
        val match = matches.firstOrNull { result -> result.source.id == selectedSourceId && MatchHelper.matchesPackage(result.source, packageName) && selectedManga != null && result.manga.sourceId == selectedManga.sourceId && result.manga.url == selectedManga.url } ?: matches.firstOrNull { result -> selectedManga != null && MatchHelper.matchesPackage(result.source, packageName) && result.manga.sourceId == selectedManga.sourceId && result.manga.url == selectedManga.url } ?: matches.firstOrNull { result -> result.source.id == selectedSourceId && MatchHelper.matchesPackage(result.source, packageName) } ?: matches.firstOrNull { result -> result.source.id == selectedSourceId }
        // A match carrying a manga always wins. Otherwise the earlier manga is kept only when no
        // source is selected or it belongs to the selected source. For example, selected source 5
        // and a manga from source 7 clears the candidate.
        if (match?.manga != null) selectedMangaCandidate = match.manga else if (selectedMangaCandidate == null || selectedSourceId != null && selectedMangaCandidate.sourceId != selectedSourceId) selectedMangaCandidate = null
        var source = match?.source
        // With no matched source, the lookup uses the manga's own sourceId. Tracked sources are
        // preferred over all installed ones, and entries passing the package check over id-only
        // ones.
        if (source == null && selectedMangaCandidate != null) {
            val sourceId = selectedMangaCandidate.sourceId
            source = trackedSources.firstOrNull { v -> v.id == sourceId && MatchHelper.matchesPackage(v, packageName) } ?: allInstalledSources.firstOrNull { v -> v.id == sourceId && MatchHelper.matchesPackage(v, packageName) } ?: trackedSources.firstOrNull { v -> v.id == sourceId } ?: allInstalledSources.firstOrNull { v -> v.id == sourceId }
        }
        // defaultSource is the last resort for the source. A missing manga still ends in the error
        // branch whatever source is found.
        if (source == null) {
            source = state.defaultSource()
        }
        val sourcePickerPair = if (source != null && selectedMangaCandidate != null) MatchPair(source, selectedMangaCandidate) else null
        if (sourcePickerPair == null) {
            uiState.update { it.copy(errorMessage = mainViewModel.getDisplayContext().getString(R.string.source_picker_choose_match_first)) }
            return
        } else {
            mainViewModel.updateTracking(sourcePickerPair.source, sourcePickerPair.manga)
            return
        }
    }

    /**
     * Flips the chapter-list direction, computing the new value from the current snapshot.
     */
    private fun toggleChapterOrder() {
        val mainViewModel = receiver as MainViewModel
        val uiState = mainViewModel.uiState
        val currentState = uiState.value
        val startsAtFirst = !currentState.chapterListStartsAtFirst
        // The preference is written before the state update, so the choice persists under this key
        // as well as showing at once.
        PreferenceUtils.putBoolean(mainViewModel.container.settings.prefs as SharedPreferences, "chapters.list.starts.at.first", startsAtFirst)
        uiState.update { it.copy(chapterListStartsAtFirst = startsAtFirst) }
    }

    /**
     * Keeps the chapters whose URL is in the selection, in the order of sourceChapters. Selected
     * URLs with no matching chapter are dropped, and chapters sharing a selected URL are each
     * included.
     */
    private fun downloadSelectedChapters2() {
        val mainViewModel = receiver as MainViewModel
        val state = mainViewModel.uiState.value
        val chapters = state.sourceChapters
        val selectedUrls = state.selectedDownloadChapterUrls
        val list = ArrayList<SourceChapter>()
        for (item in chapters) {
            if (selectedUrls.contains(item.url)) {
                list.add(item)
            }
        }
        val selectedChapters = list
        // BulkDownloadLambda receives the filtered list and the label resource for selected
        // chapters, and runs in viewModelScope even when nothing matched.
        mainViewModel.viewModelScope.launch(block = BulkDownloadLambda(mainViewModel, selectedChapters, R.string.download_label_selected_chapters, SelectorFunction(7), null))
    }
}
