/*
 * Runs one of several background jobs for a ReaderViewModel, chosen by an integer task id and
 * executed when run is called. Each branch reads from or writes to the view model's uiState,
 * download queue or download handler. Branches 5 and 6 wait 1200 ms before acting. Branch 0 stays
 * suspended for as long as its flow keeps emitting. Any id outside 0 to 6 falls through to the
 * chapter-queueing branch.
 */
package app.library

import androidx.lifecycle.viewModelScope
import app.catalog.SourceListing
import app.work4.ChapterUtils.filterSources
import app.work4.ChapterUtils.findSelectedSource
import app.sources.sortSources
import com.renvono.app.R
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * Holds only the task id and the view model; all state lives in the view model.
 */
internal class CoroutineTaskLambda(private val taskId: Int, private val viewModel: ReaderViewModel) {

    public suspend fun run() {
        when (taskId) {
            0 -> {
                val viewModel = viewModel
                // Each emitted job list is sorted by createdAt, oldest first, and replaces
                // downloadQueue wholesale; run does not return while collection continues.
                viewModel.downloadRepository.container.database.jobDao().observeAll()
                    .map { jobs -> jobs.sortedBy { it.createdAt } }
                    .collect { jobs ->
                        viewModel.downloadQueue.value = jobs
                    }
            }
            1 -> {
                viewModel.container.downloadHandler.resumeAll()
            }
            2 -> {
                val viewModel = viewModel
                val state = viewModel.uiState.value
                val titleLang = state.anilistTitleLanguage
                // The title language is read from a single state snapshot taken before the call.
                val items = viewModel.pageSource.getWorks(3, titleLang)
                viewModel.uiState.update { it.copy(recentReading = items) }
            }
            3 -> {
                val viewModel = viewModel
                val enabledLanguages = viewModel.uiState.value.sourceLanguages
                val hiddenSources = viewModel.uiState.value.disabledSourceKeys
                val container = viewModel.sourceLoader.container
                val installed = container.extensionRepository.installedSources()
                val sourceManager = container.sourceManager
                val installedPackages = installed.map { it.packageName }.toSet()
                // Forget cached sources of extensions that are no longer installed
                synchronized(sourceManager.sourcesByPackage) {
                    // Locking on the map itself while pruning, so keys whose package is not in the
                    // installed set are dropped.
                    sourceManager.sourcesByPackage.keys.retainAll(installedPackages)
                }
                // One entry per source of an extension; the extension itself when it yields none
                val expanded = installed.flatMap { descriptor ->
                    runCatching {
                        container.sourceManager.getSources(descriptor.packageName).map { source ->
                            descriptor.copy(id = source.id, name = source.name, lang = source.lang)
                        }
                    }.getOrDefault(emptyList()).ifEmpty { listOf(descriptor) }
                }
                val sources = sortSources(expanded)
                // Keeps the full sorted list alongside the subset filtered by enabled languages
                // and hidden keys.
                val listing = SourceListing(sources, filterSources(sources, enabledLanguages, hiddenSources))
                // The previous selection is captured before the update; a null result from
                // findSelectedSource clears both selection fields.
                val lastSourceId = viewModel.uiState.value.selectedSourceId
                val lastSourcePkg = viewModel.uiState.value.selectedSourcePackageName
                viewModel.uiState.update { state ->
                    val selected = findSelectedSource(lastSourceId, lastSourcePkg, listing.visible, listing.all)
                    state.copy(
                        allInstalledSources = listing.all,
                        installedSources = listing.visible,
                        selectedSourceId = selected?.id,
                        selectedSourcePackageName = selected?.packageName,
                    )
                }
            }
            4 -> {
                val viewModel = viewModel
                viewModel.downloadRepository.container.downloadHandler.removeAll()
                // Download state is refreshed before the confirmation message is set.
                viewModel.refreshDownloadState()
                viewModel.uiState.update {
                    it.copy(message = viewModel.getString(R.string.msg_removed_all_downloads))
                }
            }
            5 -> {
                // If the coroutine is cancelled during this delay, the refresh never runs.
                delay(1200L)
                val viewModel = viewModel
                viewModel.refreshLibrary(true)
            }
            6 -> {
                delay(1200L)
                val viewModel = viewModel
                val currentWork = viewModel.uiState.value.currentWork
                if (currentWork != null) {
                    val state = viewModel.uiState.value
                    val pendingProgress = state.pendingProgress.filterNotNull()
                    // Sync happens only when some non-null progress or a status change is pending.
                    if (pendingProgress.isNotEmpty() || state.pendingStatus != null) {
                        val token = viewModel.container.anilistAuth.getToken()
                        // AniList needs a token; other trackers sync without one
                        if (state.trackerService != TrackerService.ANILIST || token != null) {
                            // The sync runs in its own viewModelScope coroutine, so run returns
                            // without waiting for it.
                            viewModel.viewModelScope.launch {
                                viewModel.syncTracker(state, currentWork, pendingProgress, token)
                            }
                        }
                    }
                }
            }
            else -> {
                val viewModel = viewModel
                // This branch covers every id other than 0 to 6.
                val result = viewModel.queueNextChapters()
                viewModel.uiState.update {
                    it.copy(
                        message = if (result.keptCount > 0) {
                            viewModel.getString(R.string.msg_keep_next_10_ready, result.keptCount)
                        } else {
                            viewModel.getString(R.string.msg_next_10_ready)
                        }
                    )
                }
            }
        }
    }
}
