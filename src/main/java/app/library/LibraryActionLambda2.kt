package app.library

import android.util.Log
import app.anilist.AnilistMedia
import app.anilist.SourceChapter
import app.model.MainUiState
import app.util.ErrorMessages
import com.renvono.app.R
import kotlinx.coroutines.flow.update

/**
 * Variant 0 deletes entries, and any other value marks a chapter. The types expected for target
 * and argument change with it.
 */
class LibraryActionLambda2(
    private val viewModel: MainViewModel,
    private val target: Any,
    private val argument: Any,
    private val markRead: Boolean,
    private val variant: Int
) {
    suspend fun invoke() {
        when (variant) {
            0 -> deleteSelected()
            else -> markChapterState()
        }
    }

    private suspend fun deleteSelected() {
        // Set before the call. On failure it is cleared below; on success the new state comes from
        // applyBatchDelete.
        viewModel.uiState.update { it.copy(batchDeleteInProgress = true) }

        val snapshot: MainUiState = target as MainUiState
        val entries: ArrayList<*> = argument as ArrayList<*>
        // Failures are reported through statusMessage instead of being rethrown.
        val result = runCatching {
            viewModel.libraryRepository.deleteEntries(
                viewModel.session.account.currentUserId(),
                snapshot.syncService == SyncService.ANILIST,
                entries,
                markRead
            )
        }

        result.onSuccess { deleted ->
            viewModel.uiState.update {
                viewModel.applyBatchDelete(
                    it,
                    deleted,
                    viewModel.localizedString(R.string.msg_library_batch_deleted, deleted.removedIds.size)
                )
            }
        }

        val error = result.exceptionOrNull()
        if (error != null) {
            Log.e("RenvonoMain", "Batch delete failed", error)
            viewModel.uiState.update {
                it.copy(
                    batchDeleteInProgress = false,
                    message = ErrorMessages.describe(
                        error,
                        viewModel.appContext(),
                        viewModel.localizedString(R.string.msg_library_batch_failed)
                    )
                )
            }
        }
    }

    private suspend fun markChapterState() {
        val chapterNum: AnilistMedia = this.target as AnilistMedia
        val chapterNum1: SourceChapter = this.argument as SourceChapter
        val appMode = viewModel.uiState.value.appMode
        val time: Long = System.currentTimeMillis()
        val progress = viewModel.historyStore.downloadPage(chapterNum.id, chapterNum1, markRead, appMode, time)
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
