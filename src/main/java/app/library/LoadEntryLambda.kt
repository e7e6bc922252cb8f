/*
 * Saves a reader position to history and spreads it through the UI state. The progress record
 * returned by historyStore is written into state only while the selected media is this entry.
 * After the write, the tag cache is refreshed and, if keepNextTenDownloads is on, current page
 * data is reloaded. The code then derives a completed chapter and a suggested list status, and
 * calls setReadingProgress if either is present.
 */
package app.library

import app.anilist.AnilistMedia
import app.anilist.ReaderMode
import app.anilist.ReaderPage
import app.anilist.SourceChapter

internal class LoadEntryLambda(private val viewModel: MainViewModel, private val entry2: AnilistMedia, private val chapter: SourceChapter, private val ids: List<ReaderPage>, private val sortOrder: ReaderMode, private val pageIndex: Int, private val pageSize: Int, private val timestamp: Long) {
    suspend fun execute() {
        val uiState = viewModel.uiState
        val readingProgress = viewModel.historyStore.insertPageEntry(entry2.id, chapter, ids, sortOrder, pageIndex, pageSize, timestamp)
        while (true) {
            val value = uiState.value
            val state = value
            val selected = state.selectedMedia
            // When no media is selected, or another id is selected, the state is kept as it is,
            // but compareAndSet still runs.
            val updated = if (selected != null && selected.id == entry2.id) {
                // chapterProgress is keyed by chapter URL, so adding this pair replaces any
                // earlier record for the same chapter.
                state.copy(lastChapterProgress = readingProgress, chapterProgress = state.chapterProgress + (readingProgress.chapterUrl to readingProgress))
            } else {
                state
            }
            // The refresh and the optional reload run only once, after the write succeeds.
            if (uiState.compareAndSet(value, updated)) {
                viewModel.refreshTagCache()
                if (uiState.value.keepNextTenDownloads) {
                    MainViewModel.loadCurrentPageData(viewModel)
                }
                break
            }
        }
        val value = uiState.value
        val chapterNumber = chapter.chapterNumber.toInt()
        var completedChapter: Int? = chapterNumber
        // For example, completed progress on chapter 5 keeps 5. Unfinished progress, or a chapter
        // number of 0 or less, gives null.
        if (!readingProgress.completed || chapterNumber <= 0) {
            completedChapter = null
        }
        val progressPage = readingProgress.pageIndex
        val progressTotal = readingProgress.totalPages
        val mediaStatus = entry2.status
        val list = value.sourceChapters
        val trackingEntry = MainViewModel.findTrackingEntry(value, entry2.id)
        val trackedStatus = trackingEntry?.status
        val autoUpdate = value.autoUpdateStatusFromReading
        val newStatus = app.ReadingStatus.suggestListStatus(progressPage, progressTotal, mediaStatus, chapter, list, trackedStatus, autoUpdate)
        if (completedChapter != null || newStatus != null) {
            // When only a new status is suggested, progress 0 is passed along with it.
            val progress = completedChapter ?: 0
            viewModel.setReadingProgress(entry2, progress, false, newStatus)
        }
    }
}
