/*
 * Reacts to slider drags in the reader. It clamps the slider value and rounds it to a page, and
 * marks the slider as dragging. When the page changes, it seeks the view model and, in webtoon
 * mode, also scrolls the list.
 */
package app.reader2

import app.anilist.ReaderMode
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import app.reader2.PageStepAction
import app.library.MainViewModel
import app.model.MainUiState

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

import kotlin.math.roundToInt

class SliderProgressCallback(
    private val maxPage: Int,
    private val pageCount: Int,
    private val viewModel: MainViewModel,
    private val isDragging: MutableState<Boolean>,
    private val sliderPosition: MutableState<Float>,
    private val pageLoader: LazyListState,
    private val scope: CoroutineScope,
    private val uiState: MainUiState,
    private val motionState: ReaderMotionState,
) : (Float) -> Unit {
    override fun invoke(value: Float) {
        // With maxPage 10, a value of 3.6 stays 3.6 for the thumb but rounds to page 4.
        val clamped = value.coerceIn(0f, maxPage.toFloat())
        val rounded = clamped.roundToInt().coerceIn(0, maxPage)
        isDragging.value = true
        sliderPosition.value = clamped

        // Compares against the uiState given at construction and skips all work while the rounded
        // page matches its currentPageIndex.
        if (rounded != uiState.currentPageIndex) {
            ReaderViewModelHelpers.markReaderTutorialDone(motionState, scope)
            viewModel.seekToPage(rounded)
            if (uiState.readerMode == ReaderMode.WEBTOON) {
                // Scrolls to index pageCount plus the page, so page 4 with pageCount 3 goes to
                // item 7.
                scope.launch { pageLoader.scrollToItem(pageCount + rounded) }
            }
        }
    }
}
