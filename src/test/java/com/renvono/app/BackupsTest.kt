/*
 * Drives Settings > Backups through a launched MainActivity, with DocumentPicker answering the
 * app's document requests from a directory the test controls. start() points the picker at a new
 * empty directory, clears its pick, and calls install() to set the endpoint and mark onboarding
 * done. Saving writes a file into that directory. Restoring reads the file whose name pick
 * selects. The first test also ends the activity and calls DocumentPicker.reinstall, checks the
 * library is empty, then restores the saved backup into the fresh install.
 */
package com.renvono.app

import android.view.View
import androidx.test.core.app.ApplicationProvider
import app.anilist.ListStatus
import app.anilist.ReaderMode
import app.library.MainViewModel
import com.renvono.host.DocumentPicker
import com.renvono.host.Screen
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import stubs.anilist.AniListStub

/** Settings > Backups as a user drives it: the document picker (com.renvono.host.DocumentPicker) answers the app's requests. */
@RunWith(RobolectricTestRunner::class)
class BackupsTest {
    private lateinit var stub: AniListStub
    /**
     * Set by openBackups; the first test ends it itself before reinstalling.
     */
    private var launched: ActivityController<MainActivity>? = null
    private val app get() = ApplicationProvider.getApplicationContext<RenvonoApplication>()

    @Before fun start() {
        stub = AniListStub.start()
        // A directory beside the cache dir, deleted so files from earlier tests cannot be picked.
        DocumentPicker.dir = File(app.cacheDir.parentFile, "picker").apply { deleteRecursively() }
        // Reset for each test; restore tests set it to the start of the wanted file's name before
        // answering.
        DocumentPicker.pick = ""
        install()
    }

    @After fun stop() {
        stub.close()
    }

    private fun install() {
        app.container.settings.setAniListEndpoint(stub.url)
        app.container.settings.prefs.edit().putBoolean("onboarding.completed", true).commit()
    }

    /** Waits (the tasks run on other threads; their first run loads many classes) until check holds. */
    private fun waitUntil(check: () -> Boolean) {
        // Up to 300 rounds of 100 ms sleep plus 100 ms idle. It returns quietly on timeout, so
        // callers assert afterwards.
        repeat(300) { if (check()) return; Thread.sleep(100); Screen.idle(100) }
    }

    private fun waitFor(text: String) {
        waitUntil { frame(); Screen.shown().any { it.contains(text) } }
        // waitUntil never fails on its own, so this turns a timeout into an error that lists the
        // shown texts.
        if (Screen.shown().none { it.contains(text) }) throw AssertionError("'$text' never showed: " + Screen.shown())
    }

    /** The main screen (once the library shows text), then Settings > Backups. */
    private fun openBackups(library: String = "Library"): MainActivity {
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        launched = controller
        Screen.idle(0)
        // The default skips this wait; any other value waits for that library text first, such as
        // a tracked title.
        if (library != "Library") waitFor(library)
        tap("Settings")
        waitFor("Backups")
        tap("Backups")
        waitFor("Save settings")
        return controller.get()
    }

    private fun frame() = Screen.roots().forEach { v ->
        v.measure(View.MeasureSpec.makeMeasureSpec(v.width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(v.height, View.MeasureSpec.EXACTLY))
        v.layout(v.left, v.top, v.right, v.bottom)
    }

    /**
     * No layout before tapping; the layout passes inside waitFor keep the screen laid out.
     */
    private fun tap(text: String) { Screen.tap(text); Screen.idle(100) }

    /** A button that opens the picker: the picker answers, then the app's task runs until text shows. */
    private fun pickThrough(button: String, activity: MainActivity, text: String) {
        tap(button)
        // Answers the request the tap just made, before the task's result is awaited.
        DocumentPicker.answer(activity)
        waitFor(text)
    }

    @Test
    fun aLibraryBackupRestoresIntoAFreshInstall() {
        val viewModel = MainViewModel(app.container)
        val media = runBlocking { app.container.aniListClient.getMangaById(106, null)!! }
        viewModel.updateUi { it.copy(selectedMedia = media, editStatus = ListStatus.CURRENT) }
        viewModel.updateTrackingStatus()
        // The tracking save is asynchronous, so the row is polled for before its status is
        // checked.
        waitUntil { runBlocking { app.container.database.listEntryDao().getEntry(106) } != null }
        assertEquals(ListStatus.CURRENT, runBlocking { app.container.database.listEntryDao().getEntry(106) }?.status)
        val activity = openBackups("Bam-ui Doseogwan")
        pickThrough("Save backup", activity, "Local backup saved")
        // single() fails if the save left no file or more than one.
        val saved = DocumentPicker.dir.listFiles()!!.single()
        assertEquals(true, saved.name.startsWith("renvono_library_") && saved.readText().contains("renvono.library"))

        // The activity is ended before reinstalling so the next launch builds on the fresh
        // install.
        launched!!.pause().stop().destroy()
        DocumentPicker.reinstall(app)
        // The endpoint and onboarding flag are set again after reinstalling; the next assert shows
        // the library entry is gone.
        install()
        assertNull(runBlocking { app.container.database.listEntryDao().getEntry(106) })
        val fresh = openBackups()
        DocumentPicker.pick = "renvono_library"
        pickThrough("Restore", fresh, "Restored")
        assertEquals(ListStatus.CURRENT, runBlocking { app.container.database.listEntryDao().getEntry(106) }?.status)
    }

    @Test
    fun settingsRoundTripThroughSaveAndRestore() {
        app.container.settings.prefs.edit().putString("reader.mode", "WEBTOON").commit()
        val activity = openBackups()
        pickThrough("Save settings", activity, "App settings saved")
        // Changed after saving, so the restore has a value to undo.
        activity.viewModel.value.setReaderMode(ReaderMode.PAGED)
        DocumentPicker.pick = "renvono_settings"
        // Driven by hand instead of through pickThrough, because the wait is on the view model's
        // readerMode rather than on shown text.
        tap("Restore settings")
        DocumentPicker.answer(activity)
        waitUntil { activity.viewModel.value.uiState.value.readerMode == ReaderMode.WEBTOON }
        assertEquals(ReaderMode.WEBTOON, activity.viewModel.value.uiState.value.readerMode)
        // The restored value also reaches the stored preference.
        assertEquals("WEBTOON", app.container.settings.prefs.getString("reader.mode", null))
    }

    @Test
    fun aRestoredSettingsFileOffersItsMissingExtensions() {
        // A settings file whose sources list an extension package that is not installed, so the
        // restore has a missing source to report.
        File(DocumentPicker.dir.apply { mkdirs() }, "renvono_settings_1.json").writeText(
            """{"type":"renvono.app-settings","version":1,"settings":{},"sources":{"installedExtensions":[
              {"packageName":"eu.example.missing","name":"Missing Scans","lang":"en","sources":[{"name":"Missing Scans"}]}]}}""",
        )
        val activity = openBackups()
        pickThrough("Restore settings", activity, "Missing sources")
        tap("Dismiss")
        // Dismiss empties the list of missing sources in uiState.
        assertEquals(emptyList<Any>(), activity.viewModel.value.uiState.value.backupMissingSources)
    }

    @Test
    fun anEmptyLibraryHasNothingReadyToSave() {
        openBackups()
        // With nothing tracked, the Backups page has nothing ready to save.
        waitFor("No cached manga yet")
    }
}
