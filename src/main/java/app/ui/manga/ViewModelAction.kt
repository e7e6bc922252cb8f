package app.ui.manga

import app.ui.manga.z_2
import android.content.SharedPreferences
import androidx.lifecycle.viewModelScope
import app.anilist.DownloadJob
import app.anilist.DownloadState
import app.anilist.SourceChapter
import browse.buildBrowseQuery
import browse.hasBrowseCriteria
import checks.Assertions
import com.renvono.app.R
import app.flow.ConnectionService
import app.download.model.MatchHelper
import app.download.model.MatchPair
import e9.h_2
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.library.BrowsePageLoader
import app.library.BulkDownloadLambda
import app.library.DownloadActionLambda
import app.library.ListActionLambda
import app.library.MainViewModel
import app.library.RecommendationLoader
import app.work2.PreferenceUtils
import app.tasks.SelectorFunction
import kotlin.math.max

// Zero-argument actions bound to a receiver; [kind] selects which one runs.
internal class ViewModelAction(private val kind: Int, private val receiver: Any) : Function0<Unit> {

    override operator fun invoke() {
        when (kind) {
            0 -> {
                val r = receiver as EnrichContinuation
                val listA = r.targetNodes
                val listB = r.eventNodes
                val anchorNode = r.owner
                val activeNode = anchorNode.activeTargetNode()
                if (activeNode == null) {
                    // Each metadata byte below 0x80 marks an occupied slot; tell every such node it is inactive
                    val slotsB = listB.elements
                    val metaB = listB.metadata
                    val lastB = metaB.size - 2
                    if (lastB >= 0) {
                        var group = 0
                        while (true) {
                            var word = metaB[group]
                            // The group is visited only when at least one of its eight bytes is a
                            // full slot; an empty or deleted byte has its high bit set and its low
                            // bit clear, and the test passes over a group made only of those.
                            val active = (((word.inv() shl 7) and word) and -0x7f7f7f7f7f7f7f80L) != -9187201950435737472L
                            if (active) {
                                // This is 8 for every group before lastB and 7 for the final one.
                                // For example, with lastB = 2, groups 0 and 1 scan eight bytes and
                                // group 2 scans seven.
                                val bitsB = 8 - (((group - lastB).inv() ushr 31))
                                var j = 0
                                while (j < bitsB) {
                                    if ((word and 0xffL) < 128L) {
                                        // Slot index is group * 8 + j, so byte 3 of group 2 maps
                                        // to slot 19.
                                        val nodeB = slotsB[(group shl 3) + j] as DeleteEntryContinuation
                                        nodeB.onFocusEvent(z_2.Inactive)
                                    }
                                    // Shift the next metadata byte into the low eight bits for the
                                    // following test.
                                    word = word shr 8
                                    j = j + 1
                                }
                                // bitsB is below 8 only for the final group, so this ends the scan
                                // there.
                                if (bitsB != 8) break
                            }
                            if (group == lastB) break
                            group = group + 1
                        }
                    }
                } else if (activeNode.isAttached) {
                    // The active node is refreshed first only when it was itself queued as a
                    // target.
                    if (listA.contains(activeNode)) activeNode.invalidateFocus()
                    val focusState = activeNode.focusState()
                    if (!activeNode.node.isAttached) Assertions.fail("visitAncestors called on an unattached node")
                    var cursor = activeNode.node
                    val layoutNode = t2.l.g(activeNode)
                    var activeDepth = 0
                    var prevLayoutNode = layoutNode
                    // Walk up through the ancestors, counting focus targets on the way
                    while (prevLayoutNode != null) {
                        // 5120 is 1024 | 4096. Only chains that hold one of those bits are walked,
                        // and only the 1024 bit raises activeDepth.
                        if ((prevLayoutNode.nodes.head.aggregateChildKindSet and 5120) != 0) {
                            while (cursor != null) {
                                val cursorFlags = cursor.kindSet
                                if ((cursorFlags and 5120) != 0) {
                                    if ((cursorFlags and 1024) != 0) activeDepth = activeDepth + 1
                                    if (cursor is DeleteEntryContinuation) {
                                        if (listB.contains(cursor)) {
                                            // A depth of 1 is the first 1024-flagged node met,
                                            // which is the active node if it carries that bit.
                                            // That node gets its own focus state, and every
                                            // further flagged ancestor gets ActiveParent.
                                            if (activeDepth > 1) {
                                                val delNodeActive = cursor as DeleteEntryContinuation
                                                delNodeActive.onFocusEvent(z_2.ActiveParent)
                                            } else {
                                                val delNode = cursor as DeleteEntryContinuation
                                                delNode.onFocusEvent(focusState)
                                            }
                                            // Removing the node here keeps the sweep below from
                                            // also marking it Inactive.
                                            listB.remove(cursor)
                                        }
                                    }
                                }
                                cursor = cursor.parent
                            }
                        }
                        val nextLayoutNode = prevLayoutNode.parentLayoutNode()
                        prevLayoutNode = nextLayoutNode
                        if (nextLayoutNode != null) {
                            // Restart at the tail of the parent's node chain, because parent links
                            // are followed only within one chain.
                            cursor = nextLayoutNode.nodes?.tail
                        } else {
                            cursor = null
                        }
                    }
                    // Whatever remains in listB was not an ancestor of the active node, so it is
                    // told it is inactive.
                    val slotsC = listB.elements
                    val metaC = listB.metadata
                    val indexC = metaC.size - 2
                    if (indexC >= 0) {
                        var group = 0
                        while (true) {
                            var wordC = metaC[group]
                            val activeC = (((wordC.inv() shl 7) and wordC) and -0x7f7f7f7f7f7f7f80L) != -9187201950435737472L
                            if (activeC) {
                                val bitsC = 8 - (((group - indexC).inv() ushr 31))
                                var k = 0
                                while (k < bitsC) {
                                    if ((wordC and 0xffL) < 128L) {
                                        val nodeC = slotsC[(group shl 3) + k] as DeleteEntryContinuation
                                        nodeC.onFocusEvent(z_2.Inactive)
                                    }
                                    wordC = wordC shr 8
                                    k = k + 1
                                }
                                if (bitsC != 8) break
                            }
                            if (group == indexC) break
                            group = group + 1
                        }
                    }
                }
                // Owner focus is dropped when nothing is active or the root ended up inactive.
                if (anchorNode.activeTargetNode() == null || anchorNode.rootNode.focusState() == z_2.Inactive) {
                    anchorNode.clearOwnerFocus()
                }
                // Both lists are emptied and the flag is reset so a later change can schedule a
                // fresh pass.
                listA.clear()
                listB.clear()
                r.invalidationScheduled = false
            }
            1 -> {
                val p0 = receiver as ConnectionService
                // The coroutine scope is cancelled before the pool and helper are closed. The
                // helper may be null, in which case it is skipped.
                p0.coroutineScope.cancel()
                p0.tracker()
                val connectionManager = p0.connectionManager
                connectionManager.pool.close()
                connectionManager.helper?.close()
            }
            2 -> {
                val p0 = receiver as h_2
                p0.b1()
            }
            3 -> {
                val p0 = receiver as MainViewModel
                // Kinds 3 and 4 run the same action, as do 10–13 and 20–22.
                p0.resetBrowseFilters()
            }
            4 -> {
                val p0 = receiver as MainViewModel
                p0.resetBrowseFilters()
            }
            5 -> {
                val p0 = receiver as MainViewModel
                // This resets the country to "KR" and the sort to "POPULARITY_DESC" rather than
                // clearing them, and also clears any error before refreshing.
                p0.uiState.update { it.copy(searchQuery = "", searchResults = emptyList(), browseSearched = false, browseResultsPage = 0, browseResultsHasMore = false, browseResultsLoadingMore = false, browseGenres = emptySet(), browseExcludedGenres = emptySet(), browseFormat = null, browsePublishingStatus = null, browseCountry = "KR", browseYear = null, browseSeason = null, browseSort = "POPULARITY_DESC", errorMessage = null) }
                p0.refreshMedia()
            }
            6 -> {
                val p0 = receiver as MainViewModel
                val state = p0.uiState.value
                // Nothing loads unless a search ran, more results exist, no other load is in
                // progress and criteria are set.
                if (!state.browseSearched || !state.browseResultsHasMore || state.busy || state.browseResultsLoadingMore || !state.hasBrowseCriteria()) return@invoke
                val query = state.buildBrowseQuery()
                // A page of 0 is treated as 1, so 0 gives 2 and 3 gives 4.
                val nextPage = max(state.browseResultsPage, 1) + 1
                p0.viewModelScope.launch(block = BrowsePageLoader(p0, query, state, nextPage, null))
            }
            7 -> {
                val p0 = receiver as MainViewModel
                val jobs = p0.uiState.value.downloads
                val queued = ArrayList<DownloadJob>()
                for (item in jobs) {
                    if (item.state == DownloadState.QUEUED || item.state == DownloadState.RUNNING) {
                        queued.add(item)
                    }
                }
                // Running jobs are collected together with queued ones. The last argument picks
                // the action: 0 here, 1 for paused jobs, 2 for failed ones.
                p0.viewModelScope.launch(block = DownloadActionLambda(queued, p0, null, 0))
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
                p0.viewModelScope.launch(block = DownloadActionLambda(paused, p0, null, 1))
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
                p0.viewModelScope.launch(block = DownloadActionLambda(failed, p0, null, 2))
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
                // With an empty selection this sets the flag to false, which also hides an already
                // open dialog.
                p0.uiState.update { it.copy(isLibraryShareDialogVisible = !it.selectedLibraryMediaIds.isEmpty()) }
            }
            15 -> {
                val p0 = receiver as MainViewModel
                p0.uiState.update { it.copy(isLibraryBatchStatusDialogVisible = !it.selectedLibraryMediaIds.isEmpty()) }
            }
            16 -> {
                val p0 = receiver as MainViewModel
                // Same dialog as kind 17. Only the remove mode differs.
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
                val preview = state.recommendationImportPreview ?: return@invoke
                val selectedMedia = preview.entries.filter { it.media.id in state.selectedRecommendationImportMediaIds }.map { it.media }
                // No job starts when none of the preview entries is selected.
                if (selectedMedia.isEmpty()) return@invoke
                // The name is trimmed, and a blank name falls back to the localized default list
                // name.
                val targetListName = state.recommendationImportListName.trim().ifBlank { p0.getLocalizedString(R.string.recommendations_default_list_name) }
                p0.viewModelScope.launch(block = ListActionLambda(p0, state, selectedMedia, targetListName, null))
            }
            24 -> {
                val p0 = receiver as MainViewModel
                p0.updateTrackingStatus(confirmComplete = false)
            }
            25 -> {
                val p0 = receiver as MainViewModel
                val state = p0.uiState.value
                val media = state.selectedMedia ?: return@invoke
                val mediaId = media.id
                if (!state.selectedRecommendationsHasMore || state.recommendationsLoading) return@invoke
                // Same page rule as browse paging: 0 or 1 gives 2.
                val nextPage = max(state.selectedRecommendationsPage, 1) + 1
                p0.viewModelScope.launch(block = RecommendationLoader(p0, mediaId, nextPage, null))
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
                // Every kind not listed above ends manual chapter selection and clears the chosen
                // URLs.
                val p0 = receiver as MainViewModel
                p0.uiState.update { it.copy(selectingDownloadChapters = false, selectedDownloadChapterUrls = emptySet()) }
            }
        }
    }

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
        // With no match, a candidate from another source than the selected one is dropped. If no
        // source is selected, the candidate is kept.
        if (match?.manga != null) selectedMangaCandidate = match.manga else if (selectedMangaCandidate == null || selectedSourceId != null && selectedMangaCandidate.sourceId != selectedSourceId) selectedMangaCandidate = null
        var source = match?.source
        if (source == null && selectedMangaCandidate != null) {
            val sourceId = selectedMangaCandidate.sourceId
            // Fallback order: tracked sources with a matching package, then all installed ones,
            // then the same two lists ignoring the package.
            source = trackedSources.firstOrNull { v -> v.id == sourceId && MatchHelper.matchesPackage(v, packageName) } ?: allInstalledSources.firstOrNull { v -> v.id == sourceId && MatchHelper.matchesPackage(v, packageName) } ?: trackedSources.firstOrNull { v -> v.id == sourceId } ?: allInstalledSources.firstOrNull { v -> v.id == sourceId }
        }
        if (source == null) {
            source = state.defaultSource()
        }
        val sourcePickerPair = if (source != null && selectedMangaCandidate != null) MatchPair(source, selectedMangaCandidate) else null
        // Without a manga there is nothing to track, so an error message is shown even if a source
        // was found.
        if (sourcePickerPair == null) {
            uiState.update { it.copy(errorMessage = mainViewModel.getDisplayContext().getString(R.string.source_picker_choose_match_first)) }
            return
        } else {
            mainViewModel.updateTracking(sourcePickerPair.source, sourcePickerPair.manga)
            return
        }
    }

    private fun toggleChapterOrder() {
        val mainViewModel = receiver as MainViewModel
        val uiState = mainViewModel.uiState
        val currentState = uiState.value
        val startsAtFirst = !currentState.chapterListStartsAtFirst
        // The preference is written before the state is updated. Both take the value flipped from
        // one snapshot.
        PreferenceUtils.putBoolean(mainViewModel.container.settings.prefs as SharedPreferences, "chapters.list.starts.at.first", startsAtFirst)
        uiState.update { it.copy(chapterListStartsAtFirst = startsAtFirst) }
    }

    private fun downloadSelectedChapters2() {
        val mainViewModel = receiver as MainViewModel
        val state = mainViewModel.uiState.value
        val chapters = state.sourceChapters
        val selectedUrls = state.selectedDownloadChapterUrls
        val list = ArrayList<SourceChapter>()
        // Chapters keep source-list order. Selected URLs absent from the current list are dropped,
        // and an empty result still launches the job.
        for (item in chapters) {
            if (selectedUrls.contains(item.url)) {
                list.add(item)
            }
        }
        val selectedChapters = list
        mainViewModel.viewModelScope.launch(block = BulkDownloadLambda(mainViewModel, selectedChapters, R.string.download_label_selected_chapters, SelectorFunction(7), null))
    }
}
