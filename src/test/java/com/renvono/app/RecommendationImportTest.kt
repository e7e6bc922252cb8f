package com.renvono.app

import androidx.test.core.app.ApplicationProvider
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
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import stubs.anilist.AniListStub

/** Settings > Custom lists > Import recommendations (4.10): a picked recommendations file's titles go into the named list. */
@RunWith(RobolectricTestRunner::class)
class RecommendationImportTest {
    private lateinit var stub: AniListStub
    private val app get() = ApplicationProvider.getApplicationContext<RenvonoApplication>()

    @Before fun start() {
        stub = AniListStub.start()
        DocumentPicker.dir = File(app.cacheDir.parentFile, "picker").apply { deleteRecursively() }
        DocumentPicker.pick = ""
        app.container.settings.setAniListEndpoint(stub.url)
        app.container.settings.prefs.edit().putBoolean("onboarding.completed", true).commit()
    }

    @After fun stop() = stub.close()

    private fun waitFor(text: String) {
        repeat(300) { if (Screen.shown().any { it.contains(text) }) return; Thread.sleep(100); Screen.idle(100) }
        throw AssertionError("'$text' never showed: " + Screen.shown())
    }

    private fun tap(text: String) { Screen.tap(text); Screen.idle(100) }

    @Test
    fun aFileWithTwoTitlesImportsThemIntoTheNamedListAsPlanned() {
        File(DocumentPicker.dir.apply { mkdirs() }, "Friends.renvono-recs").writeText(
            """{"type":"renvono.recommendations","version":1,"suggestedListName":"From friends","items":[
              {"mediaId":101,"title":{"romaji":"Hoshi no Kaidan"}},{"mediaId":106,"title":{"romaji":"Bam-ui Doseogwan"}}]}""",
        )
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        Screen.idle(0)
        tap("Settings")
        waitFor("Custom lists")
        tap("Custom lists")
        waitFor("Import recommendations")
        tap("Import recommendations")
        DocumentPicker.answer(activity)
        waitFor("2 of 2 selected")
        tap("Import")
        waitFor("Imported 2 recommendations")
        val entries = runBlocking { app.container.database.listEntryDao().getAll() }.sortedBy { it.mediaId }
        assertEquals(listOf(101, 106), entries.map { it.mediaId })
        entries.forEach {
            assertEquals(ListStatus.PLANNING, it.status)
            assertEquals(listOf("From friends"), it.customLists)
            assertEquals(true, it.hiddenFromStatusLists)
        }
        assertEquals(listOf("From friends"), activity.viewModel.value.uiState.value.customListNames)
    }
}
