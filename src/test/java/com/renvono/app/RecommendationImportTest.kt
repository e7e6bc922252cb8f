/*
 * Drives the recommendations import through MainViewModel against a local AniListStub. A
 * .renvono-recs JSON file in the DocumentPicker folder is opened as a preview, its selection is
 * toggled, and importing writes list entries into the database. Each test starts a fresh stub,
 * points the settings at it and marks onboarding done; the stub is closed afterwards.
 */
package com.renvono.app

import android.net.Uri
import androidx.test.core.app.ApplicationProvider
import app.library.MainViewModel
import app.anilist.ListStatus
import com.renvono.host.DocumentPicker
import com.renvono.host.Screen
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.anilist.AniListStub

/** The recommendations import (4.10) as Settings > Custom lists runs it: a picked file's preview, then Import into the named list. */
@RunWith(RobolectricTestRunner::class)
class RecommendationImportTest {
    private lateinit var stub: AniListStub
    private val app get() = ApplicationProvider.getApplicationContext<RenvonoApplication>()

    @Before fun start() {
        // A new stub per test; its url goes into the settings below so AniList requests reach it.
        stub = AniListStub.start()
        // Removes files left by earlier tests from the shared picker folder.
        DocumentPicker.dir = File(app.cacheDir.parentFile, "picker").apply { deleteRecursively() }
        DocumentPicker.pick = ""
        app.container.settings.setAniListEndpoint(stub.url)
        // commit writes synchronously, so the view model built in the test reads the flag.
        app.container.settings.prefs.edit().putBoolean("onboarding.completed", true).commit()
    }

    @After fun stop() = stub.close()

    @Test
    fun aFileWithTwoTitlesImportsThemIntoTheNamedListAsPlanned() {
        // Two items, media 101 and 106, with only romaji titles, and the suggested list name "From
        // friends".
        File(DocumentPicker.dir.apply { mkdirs() }, "Friends.renvono-recs").writeText(
            """{"type":"renvono.recommendations","version":1,"suggestedListName":"From friends","items":[
              {"mediaId":101,"title":{"romaji":"Hoshi no Kaidan"}},{"mediaId":106,"title":{"romaji":"Bam-ui Doseogwan"}}]}""",
        )
        val viewModel = MainViewModel(app.container)
        runBlocking { viewModel.openRecommendationImport(Uri.fromFile(File(DocumentPicker.dir, "Friends.renvono-recs"))) }
        assertEquals(listOf(101, 106), viewModel.uiState.value.recommendationImportPreview!!.items.map { it.media.id })
        // The English title is not in the file, so the preview's media must come from the stub.
        assertEquals("Stairway of Stars", viewModel.uiState.value.recommendationImportPreview!!.items[0].media.title.english)
        // A row's checkbox (toggleSelectedId) selects in the preview while it is open, not in the library.
        viewModel.toggleSelectedId(106)
        assertEquals(setOf(101), viewModel.uiState.value.selectedRecommendationImportMediaIds)
        assertEquals(emptySet<Int>(), viewModel.uiState.value.selectedLibraryMediaIds)
        // Toggling 106 again restores the full selection, so both titles are imported.
        viewModel.toggleSelectedId(106)
        viewModel.importRecommendationSelection()
        // Waits, idling the screen, while the preview is still open; its clearing marks the import
        // as done.
        repeat(300) { if (viewModel.uiState.value.recommendationImportPreview == null) return@repeat; Thread.sleep(100); Screen.idle(100) }
        val entries = runBlocking { app.container.database.listEntryDao().getAll() }.sortedBy { it.mediaId }
        assertEquals(listOf(101, 106), entries.map { it.mediaId })
        entries.forEach {
            // Every imported entry is PLANNING, sits in the suggested custom list and is hidden
            // from the status lists.
            assertEquals(ListStatus.PLANNING, it.status)
            assertEquals(listOf("From friends"), it.customLists)
            assertEquals(true, it.hiddenFromStatusLists)
        }
        assertEquals(listOf("From friends"), viewModel.uiState.value.customListNames)
    }
}
