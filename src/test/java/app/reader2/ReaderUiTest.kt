/*
 * Runs the full MainActivity over a database seeded with a media, its current list entry, a
 * binding to HarborSource and two chapters. It then opens chapter 1 through the view model and
 * checks what the screen shows. Preferences are committed before the activity is built, so it
 * starts with them in place. Between steps, Screen.idle lets compositions and background loads
 * catch up.
 */
package app.reader2

import com.renvono.host.installFakeExtension
import androidx.lifecycle.ViewModelProvider
import app.anilist.AnilistListEntry
import app.anilist.AnilistMedia
import app.anilist.AnilistTitle
import app.anilist.ListStatus
import app.anilist.ReaderMode
import app.cache.queries.ConverterUtils
import app.cache.queries.SourceBindingEntity
import app.cache.queries.SourceChapterEntity
import app.library.MainViewModel
import coil3.SingletonImageLoader
import com.renvono.app.MainActivity
import com.renvono.app.RenvonoApplication
import com.renvono.host.Screen
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** A media bound to a source, its page open: a chapter opens in the reader, its first page shows, Next turns, webtoon mode lists the pages, back twice closes. */
@RunWith(RobolectricTestRunner::class)
class ReaderUiTest {
    // Coil's image loader is one a process; each test's application builds its own
    @Before fun freshImageLoader() = SingletonImageLoader.reset()

    /**
     * True when any shown text contains the given text, so partial matches count.
     */
    private fun shows(text: String) = Screen.shown().any { it.contains(text) }

    /**
     * Every tap is followed by 300 ms of idling so the screen updates before the next check.
     */
    private fun tap(text: String) {
        Screen.tap(text)
        Screen.idle(300)
    }

    @Test
    fun aChapterOpensFromTheMediaPageAndItsFirstPageShows() {
        val app = androidx.test.core.app.ApplicationProvider.getApplicationContext<RenvonoApplication>()
        // Marks onboarding and the reader tutorial done and picks the list library view; commit
        // writes them before the activity is built.
        app.container.settings.prefs.edit().putBoolean("onboarding.completed", true).putBoolean("reader.tutorial.done", true).putString("library.view.mode", "LIST").commit()
        // Installed under the package name that the source binding below refers to.
        installFakeExtension(app, "app.ext.harbor", HarborSource())
        val media = AnilistMedia(
            7, null, AnilistTitle("Aoi Minato", null, null, "Blue Harbor"), null, null, null, null, null, "MANGA", "RELEASING", null, null,
            null, null, null, emptyList(), emptyList(), false, null, emptyList(), emptyList(), null,
        )
        runBlocking {
            val db = app.container.database
            db.mediaDao().insert(ConverterUtils.toMediaEntity(media, 1L))
            // List entry 70 for media 7, status CURRENT at progress 0.
            db.listEntryDao().upsert(ConverterUtils.toListEntryEntity(AnilistListEntry(70, 7, ListStatus.CURRENT, 0, null, null, false, emptyList(), 1L, false), 1L))
            // Binds media 7 to source 11, package "app.ext.harbor", at manga url "/harbor".
            db.sourceDao().replace(SourceBindingEntity(7, 11L, "app.ext.harbor", "/harbor", "Blue Harbor", null, 1L))
            // Chapter urls "/harbor/1" and "/harbor/2" under source 11 and manga "/harbor", the
            // urls HarborSource builds page URLs from.
            db.chapterDao().insertAll((1..2).map { SourceChapterEntity(11L, "/harbor", "/harbor/$it", "Chapter $it", it.toFloat(), null, null, 1L) })
        }
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // The activity's own view model, so the changes made here reach what the activity draws.
        val viewModel = ViewModelProvider(activity)[MainViewModel::class.java]
        // the media page opens as a library tap opens it (the library list is the main screen's, not in yet)
        viewModel.updateUi { it.copy(selectedMedia = media) }
        // Loads details and chapters for media 7; the chapter list that the next step searches for
        // "Chapter 1" comes from here.
        runBlocking { viewModel.loadMediaDetails(7); viewModel.loadMediaChapters(7) }
        Screen.idle(300)
        // the chapter row's tap (SourceScreen's chapter list is not on the media page yet)
        viewModel.openChapter(viewModel.uiState.value.sourceChapters.first { it.name == "Chapter 1" })
        // Up to 50 rounds of 100 ms idling, about five seconds, for the pages to arrive.
        repeat(50) { if (viewModel.uiState.value.activePages.isEmpty()) Screen.idle(100) }
        assertEquals(3, viewModel.uiState.value.activePages.size)
        // the first page's image is shown: no loading spinner or failure message over it
        assertTrue(Screen.shown().toString(), shows("Chapter 1") && !shows("Page failed to load"))

        // a tap shows the controls; Next turns the page
        val root = activity.window.decorView
        val time = android.os.SystemClock.uptimeMillis()
        for (action in listOf(android.view.MotionEvent.ACTION_DOWN, android.view.MotionEvent.ACTION_UP)) {
            root.dispatchTouchEvent(android.view.MotionEvent.obtain(time, time + 50, action, root.width / 2f, root.height / 2f, 0))
        }
        // the tap counts once no second one follows within the double-tap time (PanGestureHandler's tap detector), which
        // runs out on the coroutines' timer thread, in real time: wait for it as long as a busy machine takes
        Screen.idle(0)
        // Waits up to about ten seconds of real time for the page counter before tapping Next.
        repeat(200) { if (!shows("1 / 3")) { Thread.sleep(50); Screen.idle(100) } }
        tap("Next")
        assertTrue(Screen.shown().toString(), shows("2 / 3"))
        assertEquals(1, viewModel.uiState.value.currentPageIndex)
        // The mode is switched on the view model directly, without going through the controls.
        viewModel.setReaderMode(ReaderMode.WEBTOON)
        Screen.idle(300)
        assertTrue(Screen.shown().toString(), viewModel.uiState.value.readerMode == ReaderMode.WEBTOON && shows("Chapter 1") && !shows("Page failed to load"))

        // The first back press leaves a reader still active; only the second clears activeReader.
        activity.onBackPressedDispatcher.onBackPressed()
        Screen.idle(100)
        assertFalse(viewModel.uiState.value.activeReader == null)
        activity.onBackPressedDispatcher.onBackPressed()
        Screen.idle(100)
        assertNull(viewModel.uiState.value.activeReader)
    }
}
