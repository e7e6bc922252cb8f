/*
 * Robolectric test that drives the download dialog's choices through DownloadChaptersAction and
 * counts the job rows written to the database. It starts from thirteen chapters, with chapter 2
 * read and done. In turn it picks chapters by hand, queues the next ten, then all unread, then
 * all, and checks the queued names after each step. queued polls the job table because the rows
 * appear after the action returns.
 */
package app.compose

import androidx.compose.runtime.mutableStateOf
import androidx.test.core.app.ApplicationProvider
import androidx.work.Configuration
import androidx.work.testing.SynchronousExecutor
import androidx.work.testing.WorkManagerTestInitHelper
import app.anilist.AnilistMedia
import app.anilist.AnilistTitle
import app.anilist.ReaderMode
import app.anilist.ReadingProgress
import app.anilist.SourceChapter
import app.library.MainViewModel
import app.ui.manga.ViewModelAction
import com.renvono.app.RenvonoApplication
import com.renvono.host.Screen
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DownloadChaptersActionTest {
    /** The queued chapters' names once the launched job has written them (or after about 5 s). */
    private fun queued(app: RenvonoApplication, count: Int): Set<String> = runBlocking {
        val jobs = app.container.database.jobDao()
        // This makes up to 100 polls 50 ms apart; on timeout it returns whatever names are
        // present, so the caller's assertion shows what did arrive.
        repeat(100) { if (jobs.selectAll().size == count) return@runBlocking jobs.selectAll().map { it.chapterName }.toSet(); Screen.idle(50) }
        jobs.selectAll().map { it.chapterName }.toSet()
    }

    @Test
    fun theDialogsChoicesQueueNextTenUnreadAllAndTheManualSelection() {
        val app = ApplicationProvider.getApplicationContext<RenvonoApplication>()
        // the work waits for a network the test driver never reports, so the jobs stay queued
        WorkManagerTestInitHelper.initializeTestWorkManager(app, Configuration.Builder().setExecutor(SynchronousExecutor()).build())
        val chapters = (1..13).map { SourceChapter(11L, "/harbor", "/harbor/$it", "Chapter $it", it.toFloat(), null, null) }
        // Chapter 2's progress is the last one read and is marked done, which both the next-ten
        // and unread choices depend on.
        val read = ReadingProgress(7, "/harbor/2", 2f, 5, 0, 6, ReaderMode.PAGED, true, 1L)
        val media = AnilistMedia(
            7, null, AnilistTitle("Aoi Minato", null, null, "Blue Harbor"), null, null, null, null, null, null, null, null, null,
            null, null, null, emptyList(), emptyList(), false, null, emptyList(), emptyList(), null,
        )
        val viewModel = MainViewModel(app.container)
        viewModel.uiState.update {
            // The chapters are given newest first, and chapterProgress is keyed by chapter URL,
            // the same key the progress object holds.
            it.copy(selectedMedia = media, sourceChapters = chapters.reversed(), lastChapterProgress = read, chapterProgress = mapOf(read.chapterUrl to read))
        }
        val dialog = mutableStateOf(true)

        // select manually: the selection starts empty; the counter's download queues the picked ones and ends it
        DownloadChaptersAction(viewModel, dialog, 3).invoke()
        assertTrue(viewModel.uiState.value.selectingDownloadChapters)
        viewModel.uiState.update { it.copy(selectedDownloadChapterUrls = setOf("/harbor/4", "/harbor/9")) }
        ViewModelAction(28, viewModel).invoke()
        // Two rows are expected, one for each picked URL.
        assertEquals(setOf("Chapter 4", "Chapter 9"), queued(app, 2))
        // the selection ends once the queueing job is done, which may be after its rows are in
        var waited = 0
        // The waited counter bounds the loop, so a flag that never clears fails the assertion
        // below instead of hanging.
        while (viewModel.uiState.value.selectingDownloadChapters && waited++ < 100) Screen.idle(50)
        assertFalse(viewModel.uiState.value.selectingDownloadChapters)
        assertEquals(emptySet<String>(), viewModel.uiState.value.selectedDownloadChapterUrls)
        // next 10: the ten after the last one read, by number (4 and 9 are queued already)
        DownloadChaptersAction(viewModel, dialog, 2).invoke()
        assertFalse(dialog.value)
        // The last chapter read is 2, so the next ten are 3 to 12; 4 and 9 are already queued, so
        // the table grows from 2 rows to 10, not 12.
        assertEquals((3..12).map { "Chapter $it" }.toSet(), queued(app, 10))
        // unread only: the completed chapter 2 stays out
        DownloadChaptersAction(viewModel, dialog, 1).invoke()
        // Unread means 1 and 3 to 13; only 1 and 13 are new, which gives 12 rows with chapter 2
        // absent.
        assertEquals((1..13).map { "Chapter $it" }.toSet() - "Chapter 2", queued(app, 12))
        DownloadChaptersAction(viewModel, dialog, 0).invoke()
        // Choice 0 takes every chapter, which adds only chapter 2 and brings the table to 13 rows.
        assertEquals(13, queued(app, 13).size)
    }
}
