/*
 * Drives the library's batch bar through a launched MainActivity against an AniListStub server,
 * then checks the local database. start() starts the stub, points the settings endpoint at it, and
 * marks onboarding done so the main screen shows. stop() tears down any activity recorded in
 * launched, then closes the stub. Titles enter the library through track(), which loads the media
 * from the stub and waits for the database row. The UI tests lay out, tap and wait by visible text
 * through Screen, while the last test calls the view model directly with no activity.
 */
package app.ui.library

import android.view.View
import androidx.test.core.app.ApplicationProvider
import app.anilist.ListStatus
import app.cache.queries.SourceBindingEntity
import app.library.LibraryMode
import app.library.MainViewModel
import com.renvono.app.MainActivity
import com.renvono.app.RenvonoApplication
import com.renvono.host.Screen
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubs.anilist.AniListStub

/** The library's batch bar (LibraryBatchSheet, BatchActionsLambda) and its sheets, against the AniList stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h780dp")
class LibraryBatchTest {
    /**
     * Recreated for each test in start(); its url is what the settings endpoint points at.
     */
    private lateinit var stub: AniListStub
    private val app get() = ApplicationProvider.getApplicationContext<RenvonoApplication>()
    /**
     * Set by each test that builds the activity so stop() can end it; stays null when nothing was
     * launched.
     */
    private var launched: org.robolectric.android.controller.ActivityController<MainActivity>? = null

    @Before fun start() {
        stub = AniListStub.start()
        app.container.settings.setAniListEndpoint(stub.url)
        // commit() writes the flag at once, before the activity reads it on launch; otherwise the
        // onboarding card would cover the library.
        app.container.settings.prefs.edit().putBoolean("onboarding.completed", true).commit()
    }

    @After fun stop() {
        // Null-aware chain: a test that never launches leaves launched null, and only the stub is
        // closed.
        launched?.pause()?.stop()?.destroy()
        stub.close()
    }

    /** Puts titles in the local library with a status, as the details page's tracking editor does. */
    private fun track(viewModel: MainViewModel, vararg ids: Int) = ids.forEach { id ->
        val media = runBlocking { app.container.aniListClient.getMangaById(id, null)!! }
        // Both fields go in one copy, so updateTrackingStatus sees the selected media together
        // with its status.
        viewModel.updateUi { it.copy(selectedMedia = media, editStatus = ListStatus.CURRENT) }
        viewModel.updateTrackingStatus()
        // The save finishes asynchronously, so this polls the DAO until a row for the id exists;
        // no row after 100 polls fails the test.
        waitUntil { runBlocking { app.container.database.listEntryDao().getEntry(id) } != null }
    }

    /**
     * Substring match over every shown text, so a label such as "Reading 1" also matches a longer
     * text that contains it.
     */
    private fun shows(text: String) = Screen.shown().any { it.contains(text) }

    /**
     * Measures each root exactly at its current size and lays it out again, as a drawn frame
     * would, so content that appears only after layout reaches Screen.
     */
    private fun frame() = Screen.roots().forEach { v ->
        v.measure(View.MeasureSpec.makeMeasureSpec(v.width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(v.height, View.MeasureSpec.EXACTLY))
        v.layout(v.left, v.top, v.right, v.bottom)
    }

    /**
     * Up to 60 rounds of layout, check and 100 ms idle; the failure lists every text that was
     * shown.
     */
    private fun waitFor(text: String) {
        repeat(60) { frame(); if (shows(text)) return; Screen.idle(100) }
        throw AssertionError("'$text' never showed: " + Screen.shown())
    }

    /**
     * Lays out first so the target is in place before Screen.tap looks for it.
     */
    private fun tap(text: String) { frame(); Screen.tap(text); Screen.idle(100) }

    /**
     * Polls up to 100 times with 50 ms of idle between checks and no layout pass; a timeout
     * throws.
     */
    private fun waitUntil(check: () -> Boolean) {
        repeat(100) { if (check()) return; Screen.idle(50) }
        throw AssertionError("never came true")
    }

    @Test
    fun batchBarRemovesFromListOnlyWhileASelectedTitleIsInOneThenDeletes() {
        // A separate view model is enough: the entry lives in the database, and the launched
        // activity loads it from there.
        track(MainViewModel(app.container), 106)
        app.container.settings.setCustomListNames(listOf("Favourites"))
        Robolectric.buildActivity(MainActivity::class.java).setup().also { launched = it }
        Screen.idle(0)
        tap("Library")
        waitFor("Bam-ui Doseogwan")
        // The long press selects the title, which brings up the batch bar; the idle lets the bar
        // appear.
        Screen.hold("Bam-ui Doseogwan")
        Screen.idle(300)
        // no selected title is in a custom list: Remove from list is disabled, no sheet opens
        tap("Remove from list")
        // The title is in no custom list yet, so tapping the disabled button must open nothing.
        assertFalse(shows("Add or remove 1 manga from a custom list."))
        tap("Add to list")
        waitFor("Add or remove 1 manga from a custom list.")
        // the sheet (CustomListItem): a list chip names the list, the sheet's button adds to it
        tap("Favourites")
        tap("Add to list")
        waitFor("Added 1 manga to the list.")
        Screen.hold("Bam-ui Doseogwan")
        Screen.idle(300)
        tap("Remove from list")
        waitFor("Add or remove 1 manga from a custom list.")
        tap("Favourites")
        tap("Remove from list")
        waitFor("Removed 1 manga from the list.")
        // After removal the entry stays in the library with an empty customLists list, not null.
        assertEquals(emptyList<String>(), runBlocking { app.container.database.listEntryDao().getEntry(106) }!!.customLists)
        // Delete asks: library only, or with the local data too
        Screen.hold("Bam-ui Doseogwan")
        Screen.idle(300)
        tap("Delete")
        waitFor("Remove 1 manga from your library?")
        // Library only removes the entry; the assert below checks that the row in listEntryDao is
        // gone.
        tap("Library only")
        waitFor("Deleted 1 manga.")
        assertNull(runBlocking { app.container.database.listEntryDao().getEntry(106) })
    }

    @Test
    fun tabsCountTheSectionsTheTagsAndGenreSheetsFilterAndAniListModeShowsTheConnectCard() {
        track(MainViewModel(app.container), 106)
        // the pages as list rows (the library's view mode)
        app.container.settings.prefs.edit().putString("library.view.mode", "LIST").commit()
        Robolectric.buildActivity(MainActivity::class.java).setup().also { launched = it }
        Screen.idle(0)
        tap("Library")
        // Tab labels carry their counts: one CURRENT title gives "Reading 1", and the asserts
        // below expect "Planning 0".
        waitFor("Reading 1")
        assertTrue(shows("Planning 0") && shows("Bam-ui Doseogwan"))
        // the tags sheet (BottomSheetHost over TagsContent): the title's tag filters the grid, Clear takes it off
        tap("Library options")
        tap("Tags")
        waitFor("Find a tag")
        tap("Detective")
        tap("Apply")
        waitFor("Clear filters")
        // The title carries the Detective tag, so it stays visible while the filter is on.
        assertTrue(shows("Bam-ui Doseogwan"))
        tap("Tags")
        waitFor("Find a tag")
        tap("Clear")
        tap("Apply")
        waitFor("Bam-ui Doseogwan")
        assertFalse(shows("Clear filters"))
        // the genre sheet (settings.ComposeLambda case 1): a genre the title lacks matches nothing; a second tap drops it
        tap("Genres")
        tap("Action")
        tap("Apply")
        waitFor("No manga match these filters")
        tap("Genres")
        // Action is toggled off and Drama on, so the title shows again while "Clear filters"
        // stays.
        tap("Action")
        tap("Drama")
        tap("Apply")
        waitFor("Bam-ui Doseogwan")
        assertTrue(shows("Clear filters"))
        // AniList mode without a sign-in: the Connect AniList card (here without the client details: it says so)
        launched?.pause()?.stop()?.destroy()
        app.container.settings.setLibraryMode(LibraryMode.ANILIST)
        Robolectric.buildActivity(MainActivity::class.java).setup().also { launched = it }
        Screen.idle(0)
        tap("Library")
        waitFor("AniList setup needed")
        assertTrue(shows("Add your AniList client details in Settings first.") && shows("Connect"))
    }

    @Test
    fun deleteKeepsTheSourceBindingUnlessLocalDataGoesToo() = runBlocking {
        val viewModel = MainViewModel(app.container)
        track(viewModel, 106, 107)
        // Each title gets a source binding, so the test can tell which kind of delete also removes
        // the binding.
        listOf(106, 107).forEach { id ->
            app.container.database.sourceDao().replace(SourceBindingEntity(id, 1L, "harbor", "/m/$id", "Title $id", null, 0L))
        }
        // Loads the library into uiState so the selection below has items to act on.
        viewModel.loadLibrary()
        viewModel.toggleSelectedId(106)
        // false keeps local data: the entry for 106 goes, but its binding must survive.
        viewModel.deleteLibraryBatch(false)
        waitUntil { viewModel.uiState.value.message == "Deleted 1 manga." }
        assertNull(app.container.database.listEntryDao().getEntry(106))
        assertNotNull(app.container.database.sourceDao().getBinding(106))
        // Clears the message so the next wait can pass only on the second delete, whose message
        // has the same text.
        viewModel.updateUi { it.copy(message = null) }
        viewModel.toggleSelectedId(107)
        // true removes local data too, so the binding for 107 is deleted with the entry.
        viewModel.deleteLibraryBatch(true)
        waitUntil { viewModel.uiState.value.message == "Deleted 1 manga." }
        assertNull(app.container.database.listEntryDao().getEntry(107))
        assertNull(app.container.database.sourceDao().getBinding(107))
        // The selection is empty again after a delete.
        assertEquals(emptySet<Int>(), viewModel.uiState.value.selectedLibraryMediaIds)
    }
}
