package app.library

import android.util.Log
import app.anilist.AnilistMedia
import app.anilist.SourceChapter
import app.model.MainUiState
import app.errors.ErrorMessages
import com.renvono.app.R
import kotlinx.coroutines.flow.update

// First-commit variant 1 of app.library.LibraryActionLambda2 (a chapter marked read or unread): it reads the history
// store's progress entry and pages, MainViewModel.resolveScore and MainUiState.trackerEntry/trackerPages, which no file
// declares, and its one caller (app/compose/ScrollThresholdLambda.kt) is out of the build. Out of the build
// (left-out.txt); the built class throws for that variant.
private class LibraryActionLambda2LeftOut(private val viewModel: MainViewModel, private val target: Any, private val argument: Any, private val markRead: Boolean) {
    private suspend fun markChapterState() {
        val chapterNum: AnilistMedia = this.target as AnilistMedia
        val chapterNum1: SourceChapter = this.argument as SourceChapter
        val appMode = viewModel.uiState.value.appMode
        val time: Long = System.currentTimeMillis()
        val progress = viewModel.historyStore.markChapterRead(chapterNum.id, chapterNum1, markRead, appMode, time)
        val progress1: Int? = progress.progress
        if (progress1 != null) {
            val lastOpenRemoteId: MainUiState = viewModel.uiState.value
            // Progress is pushed only when it beats the resolved score. For example, 12 over 10 is
            // set, but 10 over 10 is skipped.
            if (progress1 > MainViewModel.resolveScore(lastOpenRemoteId, chapterNum.id)) {
                viewModel.setReadingProgress(chapterNum, progress1, true, null)
            }
        }

        // update may rerun this lambda, so it only reads captured values.
        viewModel.uiState.update { copy ->
            val copy1: AnilistMedia? = copy.selectedMedia
            var chapters: String = copy.mergedKeywordInput
            // Any other open entry, or none, leaves the state unchanged.
            if (copy1 != null && copy1.id == chapterNum.id) {
                // Only move the shown chapter forward
                if (progress1 != null && progress1 > (chapters.toIntOrNull() ?: 0)) {
                    chapters = progress1.toString()
                }
                val displayName = chapterNum1.displayName
                copy.copy(
                    mergedKeywordInput = chapters,
                    trackerEntry = progress.entry,
                    trackerPages = progress.pages,
                    message = if (markRead) {
                        viewModel.localizedString(R.string.msg_marked_read, displayName)
                    } else {
                        viewModel.localizedString(R.string.msg_marked_unread, displayName)
                    }
                )
            } else {
                copy
            }
        }

        viewModel.refreshTagCache()
        if (viewModel.uiState.value.readerPagePreloadEnabled) {
            viewModel.loadCurrentPageData()
        }
    }
}
