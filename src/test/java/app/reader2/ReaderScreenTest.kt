/*
 * Renders ReaderScreen in a bare ComponentActivity, over a view model whose state already holds
 * one chapter of three pages with nonexistent file URLs. It drives the screen with raw touch
 * events and with Screen's pinch, swipe and touch helpers. Texts are read from the Compose
 * semantics tree under the decor view. A tap only counts after a real-time double-tap timeout, so
 * the checks poll with sleeps and looper idling.
 */
package app.reader2

import android.os.SystemClock
import android.view.MotionEvent
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.test.core.app.ApplicationProvider
import app.anilist.ReaderPage
import app.anilist.SourceChapter
import app.library.MainViewModel
import com.renvono.app.RenvonoApplication
import com.renvono.host.Screen
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/** An open chapter of three pages: a tap shows the controls with "1 / 3"; Next turns to "2 / 3"; a zoomed page pans and flings. */
@RunWith(RobolectricTestRunner::class)
class ReaderScreenTest {
    @Test
    fun pageCounterShowsAndNextStepsIt() {
        val (viewModel, activity) = openChapter()

        val view = activity.window.decorView
        val time = SystemClock.uptimeMillis()
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            // Down and up at the centre, sharing one down time with a 50 ms event time, make a
            // single tap.
            view.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, action, view.width / 2f, view.height / 2f, 0))
        }
        // the tap counts once no second one follows within the double-tap time (PanGestureHandler's tap detector), which
        // runs out on the coroutines' timer thread, in real time: wait for it as long as a busy machine takes
        ShadowLooper.idleMainLooper()
        // Up to 200 rounds of a 50 ms sleep and 100 ms of looper time, at most about ten seconds
        // of real time.
        repeat(200) {
            if ("1 / 3" !in texts(activity)) { Thread.sleep(50); ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS) }
        }
        assertTrue(texts(activity).toString(), "1 / 3" in texts(activity))

        // Finds the node showing "Next", then walks up its parents to the first one with a click
        // action and invokes that action directly.
        val next = nodes(activity).first { n -> n.config.getOrNull(SemanticsProperties.Text)?.any { it.text == "Next" } == true }
        generateSequence(next) { it.parent }.first { it.config.getOrNull(SemanticsActions.OnClick) != null }
            .config[SemanticsActions.OnClick].action!!.invoke()
        ShadowLooper.idleMainLooper()
        // Index 1 is the second page, shown as "2 / 3".
        assertTrue(texts(activity).toString(), "2 / 3" in texts(activity) && viewModel.uiState.value.currentPageIndex == 1)
    }

    @Test
    fun aZoomedPageFlingsWithoutTurning() {
        val (viewModel, activity) = openChapter()
        // pinched to 2x, a swipe pans the page and its fling (GestureLambda kind 0, handed ViewportSyncLambda's velocity) glides on
        Screen.pinch("2")
        Screen.swipe("0.7 0.5 0.3 0.5")
        Screen.idle(500)
        // the gestures go on after it: a second pinch zooms to the 5x limit, which the controls show after a tap
        Screen.pinch("3")
        Screen.touch("0.5 0.5")
        repeat(200) {
            if ("500%" !in texts(activity)) { Thread.sleep(50); ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS) }
        }
        // The page index is still 0, so neither the swipe nor its fling turned the page.
        assertTrue(texts(activity).toString(), "500%" in texts(activity) && viewModel.uiState.value.currentPageIndex == 0)
    }

    /** A chapter of three pages open in the reader. */
    private fun openChapter(): Pair<MainViewModel, ComponentActivity> {
        val viewModel = MainViewModel(ApplicationProvider.getApplicationContext<RenvonoApplication>().container)
        val chapter = SourceChapter(1L, "/m/1", "/m/1/c/1", "Chapter 1", 1f, null, null)
        val pages = (0..2).map { ReaderPage(it, "file:///missing/$it.png", null, emptyMap()) }
        // The state is set directly, with no selected media or source, so the screen opens without
        // any load step.
        viewModel.updateUi { it.copy(activeChapter = chapter, activePages = pages, sourceChapters = listOf(chapter)) }
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent { MaterialTheme { ReaderScreen(viewModel.uiState.collectAsState().value, viewModel) } }
        ShadowLooper.idleMainLooper()
        return viewModel to activity
    }

    private fun nodes(activity: ComponentActivity) = Screen.nodes(listOf(activity.window.decorView))

    /**
     * Flattens every node's text list into one list of strings.
     */
    private fun texts(activity: ComponentActivity) =
        nodes(activity).flatMap { n -> n.config.getOrNull(SemanticsProperties.Text)?.map { it.text } ?: emptyList() }
}
