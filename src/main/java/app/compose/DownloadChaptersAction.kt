/*
 * Runs one of four chapter download actions chosen by kind, and each action first sets the loading
 * state to false. Kinds 0 to 2 build a chapter list from MainViewModel.uiState and launch
 * BulkDownloadLambda with a label resource. Any other kind puts uiState into download-chapter
 * selection instead.
 */
package app.compose

import androidx.lifecycle.viewModelScope
import androidx.compose.runtime.MutableState
import app.tasks.SelectorFunction
import app.library.BulkDownloadLambda
import app.library.MainViewModel
import app.download.model.DataConverter
import com.renvono.app.R
import kotlinx.coroutines.launch

class DownloadChaptersAction(
    private val viewModel: MainViewModel,
    private val loadingState: MutableState<Boolean>,
    private val kind: Int,
) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> {
                loadingState.value = false
                // Kind 0 passes every source chapter with no filtering.
                val list = viewModel.uiState.value.sourceChapters
                val selector = SelectorFunction(6)
                viewModel.viewModelScope.launch(block = BulkDownloadLambda(viewModel, list, R.string.download_label_all_chapters, selector, null))
            }

            1 -> {
                loadingState.value = false
                val value = viewModel.uiState.value
                val list = ArrayList<Any?>()
                // A chapter is skipped only when its URL has a progress entry marked completed.
                // For example, with A completed, B started but not completed and C with no entry,
                // the list is B and C.
                for (chapter in value.sourceChapters) {
                    val progress = value.chapterProgress[chapter.url]
                    if (progress != null && progress.completed) {
                        continue
                    }
                    list.add(chapter)
                }
                val selector = SelectorFunction(6)
                viewModel.viewModelScope.launch(block = BulkDownloadLambda(viewModel, list, R.string.download_label_unread_chapters, selector, null))
            }

            2 -> {
                loadingState.value = false
                // The chapters here come entirely from DataConverter.nextChapters applied to the
                // current state.
                val list = DataConverter.nextChapters(viewModel.uiState.value)
                val selector = SelectorFunction(6)
                viewModel.viewModelScope.launch(block = BulkDownloadLambda(viewModel, list, R.string.download_label_next_10_chapters, selector, null))
            }

            else -> {
                loadingState.value = false
                val uiState = viewModel.uiState
                // Retries until the state update is applied atomically.
                while (true) {
                    val current = uiState.value
                    if (uiState.compareAndSet(
                            current,
                            current.copy(
                                selectingDownloadChapters = true,
                                selectedDownloadChapterUrls = setOf(),
                            ),
                        )) {
                        break
                    }
                }
            }
        }
    }
}
