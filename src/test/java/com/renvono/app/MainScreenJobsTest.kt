/*
 * Drives the main screen's jobs through a launched MainActivity against an AniListStub server, in
 * the local library mode. start() points the settings at the stub and marks onboarding done.
 * launch() records the controller so stop() can end it. The UI helpers lay out, and also draw,
 * each root before reading or tapping text, because lazy rows only compose their items while
 * measuring. The first test chains several jobs in one activity, with each step relying on the
 * data the previous one left. The second test drives the view model and DispatchLambda directly.
 */
package com.renvono.app

import android.view.View
import androidx.test.core.app.ApplicationProvider
import app.anilist.ListStatus
import app.library.LibraryMode
import app.library.MainViewModel
import app.tasks.DispatchLambda
import androidx.compose.runtime.mutableStateOf
import com.renvono.host.Screen
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubs.anilist.AniListStub

/**
 * The main screen's jobs as a user drives them, against the AniList stand-in, in the local library (on the start
 * command's screen size, where a search's results show under the browse filter panel)
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h780dp")
class MainScreenJobsTest {
    /**
     * Recreated for each test in start() and closed in stop().
     */
    private lateinit var stub: AniListStub
    private val app get() = ApplicationProvider.getApplicationContext<RenvonoApplication>()

    @Before fun start() {
        stub = AniListStub.start()
        app.container.settings.setAniListEndpoint(stub.url)
        app.container.settings.prefs.edit().putBoolean("onboarding.completed", true).commit()
    }

    /**
     * Null until launch(); stop() ends only what was launched.
     */
    private var launched: org.robolectric.android.controller.ActivityController<MainActivity>? = null

    /** Starts the main screen; stop() ends it, so each test's windows go with it. */
    private fun launch() = Robolectric.buildActivity(MainActivity::class.java).setup().also { launched = it; Screen.idle(0) }.get()

    @After fun stop() {
        // Ends the activity before closing the stub.
        launched?.pause()?.stop()?.destroy()
        stub.close()
    }

    /**
     * Substring match over every shown text.
     */
    private fun shows(text: String) = Screen.shown().any { it.contains(text) }

    /** Waits (the network answers on other threads) until text shows. */
    private fun waitFor(text: String) {
        // Up to 60 rounds of layout, check and 100 ms idle; the failure lists every text that was
        // shown.
        repeat(60) { frame(); if (shows(text)) return; Screen.idle(100) }
        throw AssertionError("'$text' never showed: " + Screen.shown())
    }

    /** A layout pass, as a drawn frame would run (lazy rows compose their items while they measure). */
    private fun frame() = Screen.roots().forEach { v ->
        v.measure(View.MeasureSpec.makeMeasureSpec(v.width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(v.height, View.MeasureSpec.EXACTLY))
        v.layout(v.left, v.top, v.right, v.bottom)
        // Draws into a throwaway bitmap at least 1x1, since a root may still be 0 wide or high;
        // runCatching ignores any failure in drawing.
        runCatching { v.draw(android.graphics.Canvas(android.graphics.Bitmap.createBitmap(v.width.coerceAtLeast(1), v.height.coerceAtLeast(1), android.graphics.Bitmap.Config.ARGB_8888))) }
    }

    /**
     * Lays out first so the target exists before Screen.tap looks for it.
     */
    private fun tap(text: String) { frame(); Screen.tap(text); Screen.idle(100) }

    /** Opens the title's details and, in the dock's Options (the quick drawer's tracking editor), sets its status. */
    private fun track(title: String, status: String) {
        tap(title)
        tap("Options")
        waitFor("Choose status")
        // The tap only changes the status; the save follows the delay below.
        tap(status)
        // the editor auto-saves once edits pause (quietly when the save succeeds)
        Screen.idle(MainViewModel.TRACKING_SYNC_DELAY_MS)
        // Polls until any row is in the library, so the save has landed before the drawer closes.
        waitUntil { runBlocking { app.container.database.listEntryDao().getAll() }.isNotEmpty() }
        tap("Close")
    }


    @Test
    fun browseLandingSearchDetailsAddToLibraryThenBatchStatusAndBack() {
        val activity = launch()
        Screen.idle(0)
        tap("Browse")
        // the landing sections come from the stand-in
        waitFor("Trending now")
        // Waits for a landing title as well as the section heading, so the section's items have
        // loaded.
        waitFor("Haneul Geomsa")
        // a search narrows to the titles that match
        Screen.type("Night")
        tap("Search")
        waitFor("Hoshi no Kaidan: Yoru")
        // the details page's status picker adds a title to the library
        track("Bam-ui Doseogwan", "Reading")
        // Back leaves the details page so the dock's Library tab can be tapped.
        activity.onBackPressedDispatcher.onBackPressed()
        Screen.idle(100)
        tap("Library")
        waitFor("Bam-ui Doseogwan")
        // a long press selects; the batch status sheet sets the status of the selection
        Screen.hold("Bam-ui Doseogwan")
        Screen.idle(100)
        tap("Status")
        waitFor("Set the status of 1 manga.")
        tap("Completed")
        waitFor("Updated the status of 1 manga.")
        // The batch status reaches the database: 106 is the id of the title tracked above.
        assertEquals(ListStatus.COMPLETED, runBlocking { app.container.database.listEntryDao().getEntry(106) }?.status)
        // back from a tab other than the library returns to it
        tap("Browse")
        activity.onBackPressedDispatcher.onBackPressed()
        Screen.idle(100)
        // The library tabs show again after back.
        assertTrue(shows("Reading") && shows("Other"))
        // (a second activity test in this class missed the dock's Browse tap, so the jobs below share this one)
        // job 4.3: the text filter, then the sort
        Screen.type("Bam")
        // A text filter of "Bam" finds no match in the tab showing at this point.
        waitFor("No manga match these filters")
        tap("Clear filters")
        tap("Other")
        waitFor("Bam-ui Doseogwan")
        tap("Sort: List order")
        tap("Title")
        // The sort button's label changes to name the chosen sort.
        waitFor("Sort: Title")
        // jobs 13.1 to 13.4 and 4.7: Settings > Custom lists, the batch bar's Add to list, rename, delete
        tap("Settings")
        tap("Custom lists")
        tap("New list")
        Screen.type("Favourites")
        tap("Apply")
        // The list must exist before the batch bar can add a title to it.
        waitFor("List created.")
        tap("Library")
        tap("Other")
        Screen.hold("Bam-ui Doseogwan")
        Screen.idle(100)
        tap("Add to list")
        tap("Favourites")
        tap("Add to list")
        waitFor("Added 1 manga to the list.")
        tap("Settings")
        tap("Custom lists")
        // The Custom lists page counts the title added above.
        waitFor("1 manga")
        tap("Rename")
        Screen.type("Best")
        tap("Apply")
        waitFor("List renamed.")
        // Renaming updates the entry's customLists too, not only the list name.
        assertEquals(listOf("Best"), runBlocking { app.container.database.listEntryDao().getEntry(106) }?.customLists)
        tap("Delete Best")
        tap("Delete")
        waitFor("List deleted.")
        // Deleting the list removes its name from the entry, leaving an empty list.
        assertEquals(emptyList<String>(), runBlocking { app.container.database.listEntryDao().getEntry(106) }?.customLists)
        // job 1.4: on a title's details the dock's Options opens the quick drawer (its track / resume / downloads panel)
        tap("Library")
        tap("Other")
        tap("Bam-ui Doseogwan")
        // The title has no source bound, so its details say so.
        waitFor("No source selected")
        tap("Options")
        waitFor("Choose status")
        waitFor("Resume reading")
        tap("Close")
        // Close hides the drawer and leaves the details page with its dock.
        waitFor("Options")
    }

    @Test
    fun customListsAreCreatedRenamedFilledAndDeleted() = runBlocking {
        val viewModel = MainViewModel(app.container)
        // The media is set in its own step, so the entry is saved with PLANNING from the second
        // copy.
        viewModel.updateUi { it.copy(selectedMedia = stubMedia()) }
        viewModel.updateUi { it.copy(editStatus = ListStatus.PLANNING) }
        viewModel.updateTrackingStatus()
        waitUntil { runBlocking { app.container.database.listEntryDao().getEntry(106) } != null }

        // A new list's name (tasks.DispatchLambda's last kind): trimmed, stored locally; its dialog closes.
        val dialog = mutableStateOf<Any?>("naming")
        // Kind 21 takes the name and the dialog state; the spaces around the name are trimmed
        // away.
        DispatchLambda(viewModel, " Favourites ", dialog, 21).invoke()
        // The dialog state is cleared at once, while the name is stored asynchronously.
        assertEquals(null, dialog.value)
        waitUntil { viewModel.uiState.value.customListNames == listOf("Favourites") }

        viewModel.toggleSelectedId(106)
        // false adds rather than removes, for the ids selected just above.
        viewModel.updateLibraryBatchCustomList("Favourites", false)
        waitUntil { viewModel.uiState.value.libraryItems.any { "Favourites" in it.entry.customLists } }

        // Called with a new names list of "Best"; the checks below show the entry and a newly
        // built view model both see the rename.
        viewModel.runCustomListMutation(viewModel.uiState.value, "Favourites", "Best", listOf("Best"))
        assertEquals(listOf("Best"), app.container.database.listEntryDao().getEntry(106)!!.customLists)
        // A new view model reads the names from storage, so this shows the rename was saved, not
        // only held in memory.
        assertEquals(listOf("Best"), MainViewModel(app.container).uiState.value.customListNames)

        viewModel.deleteCustomList("Best")
        waitUntil { viewModel.uiState.value.customListNames.isEmpty() }
        // Deleting the list strips it from the entry, leaving an empty list.
        assertEquals(emptyList<String>(), app.container.database.listEntryDao().getEntry(106)!!.customLists)

        // In AniList mode without a sign-in a new list is only answered.
        viewModel.updateUi { it.copy(libraryMode = LibraryMode.ANILIST) }
        DispatchLambda(viewModel, "Later", dialog, 21).invoke()
        // Without a sign-in, AniList mode only posts this message and stores no name.
        assertEquals("Connect AniList to use custom lists.", viewModel.uiState.value.message)
        assertEquals(emptyList<String>(), viewModel.uiState.value.customListNames)
    }

    /**
     * Loads media 106 from the stub, failing if none comes back.
     */
    private fun stubMedia() = runBlocking { app.container.aniListClient.getMangaById(106, null)!! }

    /**
     * Polls up to 100 times with 50 ms of idle between checks, with no layout pass; a timeout
     * throws.
     */
    private fun waitUntil(check: () -> Boolean) {
        repeat(100) { if (check()) return; Screen.idle(50) }
        throw AssertionError("never came true")
    }
}

