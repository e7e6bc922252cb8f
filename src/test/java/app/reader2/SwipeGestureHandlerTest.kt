/*
 * Calls SwipeGestureHandler directly, as the pager's drag end would. Each release builds a fresh
 * handler from the current UI state, so each call sees the page index the previous one left. The
 * scope runs on an unconfined dispatcher with a broadcast frame clock, so page changes land in the
 * view model before the assertions without a looper. The scope is cancelled at the end.
 */
package app.reader2

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.BroadcastFrameClock
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.geometry.Offset
import androidx.test.core.app.ApplicationProvider
import app.anilist.ReaderPage
import app.anilist.SourceChapter
import app.library.MainViewModel
import com.renvono.app.RenvonoApplication
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ui.density.Velocity

/**
 * The page swipe's rule (SwipeGestureHandler, the pager's drag end): a drag past 14% of the width, or a fling past
 * 760 px/s, that is mostly across turns one page, leftward forward and rightward back; a short slow drag or a zoomed
 * page turns nothing.
 */
@RunWith(RobolectricTestRunner::class)
class SwipeGestureHandlerTest {
    @Test
    fun aMostlyHorizontalDragOrFlingTurnsOnePageByItsDirection() {
        val viewModel = MainViewModel(ApplicationProvider.getApplicationContext<RenvonoApplication>().container)
        val chapter = SourceChapter(1L, "/m/1", "/m/1/c/1", "Chapter 1", 1f, null, null)
        viewModel.updateUi { it.copy(activeChapter = chapter, activePages = (0..2).map { ReaderPage(it, "file:///p/$it.png", null, emptyMap()) }, sourceChapters = listOf(chapter)) }
        val motion = ReaderMotionState()
        val scope = CoroutineScope(BroadcastFrameClock() + Dispatchers.Unconfined)
        // Each release passes the drag offset, a purely horizontal velocity and a 1000 by 1600
        // size; a width of 1000 puts the distance threshold at 140 px.
        fun release(dragX: Float, dragY: Float, velocityX: Float) = SwipeGestureHandler(
            motion, viewModel.uiState.value, null, viewModel, 2, null, scope, mutableStateOf(0f), LazyListState(), 0,
        ).invoke(Offset(dragX, dragY), Velocity(Offset(velocityX, 0f).packedValue), 1000f, 1600f)

        // 200 px left with 100 px down is past 140 px and mostly across, so it turns forward to
        // index 1.
        release(-200f, 100f, 0f)
        assertEquals(1, viewModel.uiState.value.currentPageIndex)
        // 200 px right turns back to index 0.
        release(200f, 0f, 0f)
        assertEquals(0, viewModel.uiState.value.currentPageIndex)
        // 100 px is under 14% of 1000, and too slow for a fling; 200 px with 170 px down is not mostly across
        release(-100f, 0f, 300f)
        release(-200f, 170f, 0f)
        assertEquals(0, viewModel.uiState.value.currentPageIndex)
        // a fast fling turns by its own direction, whatever the distance
        release(50f, 0f, -900f)
        assertEquals(1, viewModel.uiState.value.currentPageIndex)
        // a zoomed page pans instead
        motion.zoom.floatValue = 2f
        release(-400f, 0f, -2000f)
        assertEquals(1, viewModel.uiState.value.currentPageIndex)
        scope.cancel()
    }
}
