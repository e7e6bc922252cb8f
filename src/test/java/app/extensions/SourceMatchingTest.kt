/*
 * Installs the stub extension, opens a title in MediaDetailUi.MediaDetail inside a bare
 * ComponentActivity, and drives it with the Screen helper. The tests cover the source picker, the
 * chapter list's order and opening, the picker's search field, matching by the title's other
 * names, the reason shown when nothing matches, and swipe and selection gestures on chapter rows.
 * installedWithMedia must run before showDetails, because the page takes the media that is
 * selected at that moment. One test calls the AniList client's searchFallback directly to see
 * which titles get searched.
 */
package app.extensions

import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.collectAsState
import androidx.test.core.app.ApplicationProvider
import app.anilist.AnilistMedia
import app.anilist.AnilistTitle
import app.compose.MediaDetailUi
import app.library.MainViewModel
import com.renvono.app.RenvonoApplication
import com.renvono.host.clearFileProviderRoots
import com.renvono.host.runInstallerUntil
import com.renvono.host.Screen
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import stubs.extrepo.ExtensionRepoStub

/**
 * The details page's source section and chapter list (SourceScreen.kt through DetailScreenContent kinds 0 and 1): the
 * picker finds the title on the installed source, a pick binds it and its chapters list; matching falls back on the
 * title's other names.
 */
@RunWith(RobolectricTestRunner::class)
class SourceMatchingTest {
    private val app = ApplicationProvider.getApplicationContext<RenvonoApplication>()
    /**
     * Each test instance starts its own repository stub, and stop closes it.
     */
    private val repo = ExtensionRepoStub.start()

    /** FileProvider keeps an authority's roots in a static cache, and each test's app has its own data folder. */
    @Before fun forgetFileProviderRoots() = clearFileProviderRoots()

    @After fun stop() = repo.close()

    /**
     * Where ExtensionsTest passes the view model's message to runInstallerUntil, this passes the
     * screen's current texts.
     */
    private fun until(done: () -> Boolean) = runInstallerUntil(app, { Screen.shown() }, done)

    /** Waits, laying out as a frame would (the Find source sheet's list is lazy), until the text shows. */
    private fun untilShown(text: String) = until { Screen.idle(0); text in Screen.shown() }

    /** The Harbor Scans extension installed from the repository stand-in, and a title open. */
    private fun installedWithMedia(id: Int, romaji: String, english: String?, preferred: String): MainViewModel {
        // The same install steps as ExtensionsTest's installHarbor, on a new view model each time.
        val viewModel = MainViewModel(app.container)
        viewModel.setExtensionRepositoryUrl(repo.indexUrl)
        viewModel.fetchExtensionRepo(false)
        until { viewModel.uiState.value.extensions.isNotEmpty() }
        viewModel.installExtension(viewModel.uiState.value.extensions.first())
        until { viewModel.uiState.value.installedSources.isNotEmpty() && viewModel.uiState.value.extensionInstallRequest == null }
        // The native title is always "" here, so matching can only use the romaji, English or
        // preferred names.
        val media = AnilistMedia(
            id, null, AnilistTitle(romaji, english, "", preferred), null, null, null, null, null, null, null, null, null,
            null, null, null, emptyList(), emptyList(), false, null, emptyList(), emptyList(), null,
        )
        // The media is set directly on the state, so no AniList fetch is involved.
        viewModel.uiState.update { it.copy(selectedMedia = media) }
        return viewModel
    }

    private fun showDetails(viewModel: MainViewModel) {
        // The media is read once, outside the composition, so the page keeps this title while the
        // rest of the state still recomposes.
        val media = viewModel.uiState.value.selectedMedia!!
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent {
            val state = viewModel.uiState.collectAsState().value
            MaterialTheme { MediaDetailUi.MediaDetail(state, viewModel, media, {}, {}, {}) }
        }
        // idle(0) runs the first composition and layout.
        Screen.idle(0)
    }

    @Test
    fun pickTheMatchThenItsChaptersListSortedAndOpen() {
        val viewModel = installedWithMedia(106, "Bam-ui Doseogwan", "Night Library", "Night Library")
        showDetails(viewModel)
        // Before any pick, the source section shows both the empty label and the call to choose.
        assertTrue(Screen.shown().toString(), "No source selected" in Screen.shown() && "Choose a source to read" in Screen.shown())

        Screen.tap("Choose a source to read")
        // "3 chapters" is the match row's chapter count in the picker sheet.
        untilShown("3 chapters")
        Screen.tap("3 chapters")
        until { "Latest chapter first" in Screen.shown() }
        // The list is lazy, so the test scrolls until "Chapter 1" is laid out before reading the
        // rows.
        Screen.scroll("Chapter 1")
        assertTrue(Screen.shown().toString(), Screen.shown().any { it.startsWith("Harbor Scans (") })
        // newest first until the order is switched
        assertEquals(listOf("Chapter 3", "Chapter 2", "Chapter 1"), Screen.shown().filter { it.startsWith("Chapter ") })
        // The order label toggles: after this tap the list runs oldest first.
        Screen.tap("Latest chapter first")
        Screen.idle(100)
        assertEquals(listOf("Chapter 1", "Chapter 2", "Chapter 3"), Screen.shown().filter { it.startsWith("Chapter ") })
        Screen.tap("Chapter 2")
        // Opening a row sets activeChapter.
        until { viewModel.uiState.value.activeChapter?.name == "Chapter 2" }
    }

    @Test
    fun theFindSourceSheetsSearchFieldSearchesAnEditedTitleAndItsMatchBinds() {
        val viewModel = installedWithMedia(108, "Tetsu no Shinzou", "Iron Heart", "Tetsu no Shinzou")
        showDetails(viewModel)
        Screen.tap("Choose a source to read")
        untilShown("3 chapters")
        // a title no site lists: no match, the source's row waits under the hint
        Screen.tap("Edit search title")
        // "Kurogane" is a title the stub site does not list.
        search("Kurogane")
        // Each pass idles the screen and waits until the search ends with exactly the Harbor Scans
        // diagnostic.
        until { Screen.idle(0); viewModel.uiState.value.let { !it.isSourceSearching && it.sourceDiagnostics == listOf("Harbor Scans: No search results.") } }
        // With no match, the hint shows and no chapter-count row does.
        assertTrue(Screen.shown().toString(), "Try a more specific title." in Screen.shown() && "3 chapters" !in Screen.shown())
        // "Iron Heart" is the English name the site lists, so this search finds the row.
        search("Iron Heart")
        untilShown("3 chapters")
        Screen.tap("3 chapters")
        until { viewModel.uiState.value.sourceChapters.size == 3 }
        assertEquals("Iron Heart", viewModel.uiState.value.selectedSourceManga?.title)
        // Picking a row from the edited search also closes the picker.
        assertTrue(!viewModel.uiState.value.sourcePickerOpen)
    }

    /** The sheet's search field takes the title, then its Search button (enabled once the field has two characters). */
    private fun search(title: String) {
        // The idle before typing lets the sheet's field appear; the idle after typing lets the
        // Search button's enabled state recompose before the tap.
        Screen.idle(0)
        Screen.type(title)
        Screen.idle(0)
        Screen.tap("Search")
    }

    @Test
    fun aTitleListedUnderItsEnglishNameIsFoundByTheFallback() {
        val viewModel = installedWithMedia(108, "Tetsu no Shinzou", "Iron Heart", "Tetsu no Shinzou")
        // findSources starts from the romaji name, which the site does not list, and finds the
        // title under "Iron Heart".
        viewModel.findSources()
        until { viewModel.uiState.value.sourceMatches.isNotEmpty() }
        val match = viewModel.uiState.value.sourceMatches.single()
        assertEquals("Iron Heart", match.manga.title)
        // The chapter-count map has one entry, the match's 3 chapters.
        assertEquals(3, viewModel.uiState.value.sourceMatchChapterCounts.values.single())
    }

    @Test
    fun aTitleNoSiteListsSaysWhyInThePicker() {
        // Media 999 has no English name, so there is no other title to fall back on.
        val viewModel = installedWithMedia(999, "Nakama no Inai Hoshi", null, "Nakama no Inai Hoshi")
        viewModel.findSources()
        until { !viewModel.uiState.value.isSourceSearching && viewModel.uiState.value.sourceDiagnostics.isNotEmpty() }
        assertEquals(listOf("Harbor Scans: No search results."), viewModel.uiState.value.sourceDiagnostics)
        // The picker message is the same reason without the "Harbor Scans: " prefix.
        assertEquals("No search results.", viewModel.uiState.value.sourcePickerMessage)
    }

    @Test
    fun aManualSearchSearchesOnlyItsOwnTitle() = runBlocking {
        val client = app.container.aniListClient
        val asked = mutableListOf<String>()
        val search: suspend (String) -> List<app.anilist.SourceManga> = { asked += it; emptyList() }
        // With false, only the first title is searched, even though it found nothing.
        client.searchFallback(listOf("Tetsu no Shinzou", "Iron Heart"), search, false)
        assertEquals(listOf("Tetsu no Shinzou"), asked)
        asked.clear()
        // With true, the empty result moves on, and both titles are searched in order.
        client.searchFallback(listOf("Tetsu no Shinzou", "Iron Heart"), search, true)
        assertEquals(listOf("Tetsu no Shinzou", "Iron Heart"), asked)
    }

    /** A chapter row dragged sideways across the screen's width, at the row's height. */
    private fun swipeRow(text: String) {
        // Takes the first node whose joined texts equal the row's text exactly.
        val node = Screen.nodes().first { Screen.texts(it) == text }
        // The row's centre height is a fraction of the last root's height; the swipe takes its
        // coordinates as fractions.
        val y = node.boundsInWindow.center.y / Screen.roots().last().height
        // A drag from 10% to 80% of the width at the row's height; the 500 ms idle lets the swipe
        // finish.
        Screen.swipe("0.1 $y 0.8 $y")
        Screen.idle(500)
    }

    @Test
    fun aSwipeMarksAChapterReadThenUnreadAndASelectionCounts() {
        val viewModel = installedWithMedia(106, "Bam-ui Doseogwan", "Night Library", "Night Library")
        viewModel.findSources()
        until { viewModel.uiState.value.sourceMatches.isNotEmpty() }
        // Binding through selectSourceMatch before showDetails means the chapter list is already
        // there at the first composition.
        viewModel.selectSourceMatch(viewModel.uiState.value.sourceMatches.single())
        until { viewModel.uiState.value.sourceChapters.size == 3 }
        showDetails(viewModel)
        Screen.scroll("Chapter 1")

        swipeRow("Chapter 3")
        // The first swipe marks Chapter 3 read by storing completed progress under its URL.
        until { viewModel.uiState.value.chapterProgress["/night-library/3"]?.completed == true }
        // With a chapter read, the row offers "Mark as unread", and the header switches to "Resume
        // reading".
        until { "Mark as unread" in Screen.shown() && "Resume reading" in Screen.shown() }
        swipeRow("Chapter 3")
        // The second swipe removes the progress entry, so the header goes back to "Start reading".
        until { viewModel.uiState.value.chapterProgress["/night-library/3"] == null && "Start reading" in Screen.shown() }

        // the header row's download button: "Download" beside the wide row's label, an icon named "Download chapters" on a narrow one
        Screen.tap("Download")
        Screen.idle(100)
        // "Select manually" turns chapter taps into selection instead of opening the chapter.
        Screen.tap("Select manually")
        Screen.idle(100)
        Screen.tap("Chapter 1")
        Screen.tap("Chapter 2")
        Screen.idle(100)
        // Each tapped row adds its URL to selectedDownloadChapterUrls.
        assertEquals(setOf("/night-library/1", "/night-library/2"), viewModel.uiState.value.selectedDownloadChapterUrls)
        // The selection count, 2, shows on screen.
        assertTrue(Screen.shown().toString(), "2" in Screen.shown())
    }
}
