/*
 * Exercises the reader's view-model flow end to end, with HarborSource installed as an extension.
 * It covers loading a chapter's pages and images through Coil into the page cache, the error page,
 * saved position and AniList progress, a broken download, chapter stepping with prefetch, and
 * remembered reader settings. Each test builds a fresh MainViewModel seeded with one media and two
 * chapters, then calls its actions. Because that work runs on background coroutines while the main
 * looper only advances by hand, the tests poll uiState with await.
 */
package app.reader2

import com.renvono.host.installFakeExtension
import android.graphics.Bitmap
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import java.util.concurrent.TimeUnit
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import androidx.test.core.app.ApplicationProvider
import app.anilist.AnilistMedia
import app.anilist.AnilistTitle
import app.anilist.DownloadState
import app.anilist.ReaderMode
import app.anilist.SourceChapter
import app.cache.queries.DownloadJobEntity
import app.cache.queries.DownloadPageEntity
import app.library.CacheManager
import app.library.MainViewModel
import app.library.ReaderPageImageModel
import app.model.ReaderLoadError
import coil3.SingletonImageLoader
import coil3.decode.DataSource
import coil3.request.ImageRequest
import coil3.request.SuccessResult
import com.renvono.app.R
import com.renvono.app.RenvonoApplication
import eu.kanade.tachiyomi.source.model.FilterList
import eu.kanade.tachiyomi.source.model.MangasPage
import eu.kanade.tachiyomi.source.model.Page
import eu.kanade.tachiyomi.source.model.SChapter
import eu.kanade.tachiyomi.source.model.SManga
import eu.kanade.tachiyomi.source.online.HttpSource
import java.io.ByteArrayOutputStream
import java.io.File
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import rx.Observable
import stubs.anilist.AniListStub

/** The reader over a bound source whose chapters have three placeholder pages each. */
@RunWith(RobolectricTestRunner::class)
class ReaderFlowTest {
    private val app = ApplicationProvider.getApplicationContext<RenvonoApplication>()
    /**
     * Installed as the test instance is built, so each test's application has the extension before
     * any view model asks for source 11.
     */
    private val source = HarborSource().also { installFakeExtension(app, "app.ext.harbor", it) }
    /**
     * Source id 11 matches HarborSource.id; chapter numbers 1 and 2 give the open chapter a next
     * one and the second a previous one.
     */
    private val chapters = (1..2).map { SourceChapter(11L, "/harbor", "/harbor/$it", "Chapter $it", it.toFloat(), null, null) }
    private val media = AnilistMedia(
        104, null, AnilistTitle("Ginga Tetsudou Kouhai", null, null, "Galaxy Rail Junior"), null, null, null, null, null, null, null, null, null,
        null, null, null, emptyList(), emptyList(), false, null, emptyList(), emptyList(), null,
    )

    // Coil's image loader is one a process; each test's application builds its own
    @Before fun freshImageLoader() = SingletonImageLoader.reset()

    /**
     * Every test's openChapter and nextChapter calls start from this seeded media and chapter
     * list.
     */
    private fun viewModel() = MainViewModel(app.container).also { vm ->
        vm.uiState.update { it.copy(selectedMedia = media, sourceChapters = chapters) }
    }

    /**
     * Up to 250 rounds of check, a 20 ms real sleep and 20 ms of main-looper time, about five
     * seconds; on timeout the error names what was awaited.
     */
    private fun await(what: String, condition: () -> Boolean) {
        repeat(250) { if (condition()) return; Thread.sleep(20); ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS) }
        throw AssertionError("timed out waiting for $what")
    }

    @Test
    fun openingAChapterLoadsItsPagesAndItsImagesThroughTheSourceIntoTheCache() = runBlocking {
        val vm = viewModel()
        vm.openChapter(chapters[0])
        await("pages") { vm.uiState.value.activePages.size == 3 }
        val state = vm.uiState.value
        // The doubled "harbor/harbor" follows from HarborSource joining its URL prefix with the
        // chapter url.
        assertEquals("http://127.0.0.1/harbor/harbor/1/0.png", state.activePages[0].imageUrl)
        assertEquals(11L, state.activeSource?.id)

        val model = ReaderPageImageModel(media.id, chapters[0], state.activeSource!!, state.activePages[0], 0)
        // The request goes through the app's singleton Coil loader with the reader's page model as
        // data, as the reader would load it.
        val result = SingletonImageLoader.get(app).execute(ImageRequest.Builder(app).data(model).build())
        assertTrue(result.toString(), result is SuccessResult)
        // The page file existing shows the first load wrote into CacheManager's page cache.
        assertTrue(CacheManager.pageFile(app, media.id, chapters[0], state.activePages[0]).isFile)
        // out of the memory cache, the page comes from the page cache, not the source
        SingletonImageLoader.get(app).memoryCache?.clear()
        val again = SingletonImageLoader.get(app).execute(ImageRequest.Builder(app).data(model).build())
        // With the memory cache cleared, DISK as the data source shows the second load was served
        // from the cached file.
        assertEquals(DataSource.DISK, (again as SuccessResult).dataSource)
    }

    @Test
    fun aFailingPageListShowsTheTitledErrorPage() {
        // online: a validated network with internet access
        val connectivity = app.getSystemService(ConnectivityManager::class.java)!!
        // Internet and validated capabilities on the active network make the device read as online
        // for this test.
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, capabilities)
        // From here getPageList throws "HTTP 404".
        source.failPages = true
        val vm = viewModel()
        vm.openChapter(chapters[0])
        await("error") { vm.uiState.value.readerLoadError != null }
        // The expected error is built from the same string resources, the message formatted with
        // the source name.
        assertEquals(ReaderLoadError(app.getString(R.string.reader_error_chapter_not_found_title), app.getString(R.string.reader_error_chapter_not_found_message, "Harbor Scans")), vm.uiState.value.readerLoadError)
    }

    @Test
    fun finishingAChapterSavesThePositionReopeningResumesAndAniListGetsTheProgress() = runBlocking {
        AniListStub.start().use { stub ->
            app.container.settings.setAniListEndpoint(stub.url)
            app.container.session.sharedPreferences.edit().putString("anilist.access.token", stub.token).commit()
            val vm = viewModel()
            vm.openChapter(chapters[0])
            await("pages") { vm.uiState.value.activePages.size == 3 }
            // Two steps from page 0 reach index 2, the last of three pages; the check below shows
            // this records chapter 1 as read, progress 1.
            vm.stepPage(1)
            vm.stepPage(1)
            await("tracked progress") { vm.uiState.value.selectedListEntry?.progress == 1 }
            // Reads the entry back from the server itself, so the progress was actually sent and
            // not only set locally.
            val entry = app.container.aniListClient.getMangaListEntries(null, 1, null).single { it.first.id == 104 }.second
            assertEquals(1, entry.progress)

            vm.closeReader()
            assertNull(vm.uiState.value.activeReader)
            vm.openChapter(chapters[0])
            await("resume") { vm.uiState.value.activePages.isNotEmpty() }
            // Reopening resumes at index 2, the page reached before closing.
            assertEquals(2, vm.uiState.value.currentPageIndex)
        }
    }

    @Test
    fun aDownloadedChapterWithAPageFileGoneLoadsWholeFromTheSource() = runBlocking {
        val db = app.container.database
        // A COMPLETE download job "d1" for chapter 1 of media 104, with 3 of 3 pages.
        db.jobDao().insert(DownloadJobEntity("d1", 104, 11L, "/harbor", "/harbor/1", "Chapter 1", DownloadState.COMPLETE, 3, 3, 0, 1L, 1L))
        (0..2).forEach { i ->
            // the second page's file was removed from disk after the download
            val file = File(app.filesDir, "d1-$i.png").apply { if (i != 1) writeBytes(ByteArray(8)) }
            // Each page row records its file path, including page 1, whose file was never written.
            db.downloadDao().insertPage(DownloadPageEntity("d1", 104, 11L, "/harbor", "/harbor/1", i, "stored-$i", file.path, 1L))
        }
        val vm = viewModel()
        vm.openChapter(chapters[0])
        await("pages") { vm.uiState.value.activePages.isNotEmpty() }
        // All three image URLs are the source's, so with one file missing the chapter was loaded
        // wholly from the source and not mixed with stored pages.
        assertEquals((0..2).map { "http://127.0.0.1/harbor/harbor/1/$it.png" }, vm.uiState.value.activePages.map { it.imageUrl })
    }

    @Test
    fun nextChapterLoadsTheFollowingOneAndPrefetchCachesItsPages() {
        val vm = viewModel()
        vm.openChapter(chapters[0])
        await("pages") { vm.uiState.value.activePages.size == 3 }
        // the open chapter's pages, then the next chapter's first ones, land in the page cache
        await("prefetch") { (0..2).all { CacheManager.pageFile(app, media.id, chapters[1], vm.uiState.value.activePages[it]).isFile } }
        vm.nextChapter()
        await("next chapter") { vm.uiState.value.activeChapter == chapters[1] && vm.uiState.value.activePages.size == 3 }
        // Every page of the next chapter has a localPath, so it opened from the prefetched files.
        assertTrue(vm.uiState.value.activePages.all { it.localPath != null })
        vm.previousChapter()
        // previousChapter goes back to chapter 1.
        await("previous chapter") { vm.uiState.value.activeChapter == chapters[0] && vm.uiState.value.activePages.isNotEmpty() }
    }

    @Test
    fun modeGapAndTutorialAreRemembered() {
        val vm = viewModel()
        vm.openChapter(chapters[0])
        // With fresh preferences, the tutorial shows on the first open.
        assertTrue(vm.uiState.value.showReaderTutorial)
        vm.dismissReaderTutorial()
        vm.setReaderMode(ReaderMode.WEBTOON)
        // A gap of 5 reads back as readerPageGapLevel 3 in the next view model, as asserted below.
        vm.setReaderPageGap(5)
        // A second view model on the same container sees the settings, so they outlive the first
        // one.
        val next = viewModel()
        next.openChapter(chapters[0])
        assertFalse(next.uiState.value.showReaderTutorial)
        assertEquals(ReaderMode.WEBTOON to 3, next.uiState.value.readerMode to next.uiState.value.readerPageGapLevel)
    }
}
