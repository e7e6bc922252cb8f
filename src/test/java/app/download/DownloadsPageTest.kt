/*
 * Starts MainActivity through the Screen helper and tests the Downloads tab against real database
 * rows. Jobs are queued through the app's download scheduler on a synchronous test WorkManager,
 * and the tests check both the job table and the shown text after each row action. until polls a
 * suspend check because the actions write through Room on other threads, and tap idles the screen
 * after every tap. The second test stores one completed chapter with a page file, then checks the
 * Local storage summary and both the cancel and delete paths of its confirm dialog.
 */
package app.download

import androidx.test.core.app.ApplicationProvider
import androidx.work.Configuration
import androidx.work.testing.SynchronousExecutor
import androidx.work.testing.WorkManagerTestInitHelper
import app.anilist.DownloadJob
import app.anilist.DownloadState
import app.cache.queries.DownloadPageEntity
import com.renvono.app.MainActivity
import com.renvono.app.RenvonoApplication
import com.renvono.host.Screen
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import java.io.File

@RunWith(RobolectricTestRunner::class)
class DownloadsPageTest {
    /**
     * Every job is for media 3 on source 21 (shown later as "Delete 3 21"), with 4 pages and 1
     * done. A FAILED job gets 2 retries, matching the "1/4 pages / 2 retries" text, and both
     * timestamps take at.
     */
    private fun job(id: String, state: DownloadState, at: Long) =
        DownloadJob(id, 3, 21L, "/m", "/c/$id", "Chapter $id", state, 4, 1, if (state == DownloadState.FAILED) 2 else 0, at, at)

    /**
     * The 300 ms idle after each tap lets the click's state change recompose before the next step.
     */
    private fun tap(text: String) {
        Screen.tap(text)
        Screen.idle(300)
    }

    /** The action's coroutine writes through Room's threads: waits until check holds (or about 5 s). */
    private fun until(check: suspend () -> Boolean): Boolean = runBlocking {
        // Up to 100 tries with a 50 ms idle each (about 5 s). The early return leaves runBlocking
        // as soon as check holds, and a last check after the loop gives the result.
        repeat(100) { if (check()) return@runBlocking true; Screen.idle(50) }
        check()
    }

    /**
     * This is a substring match, because a row's text joins several values into one string.
     */
    private fun shows(text: String) = Screen.shown().any { it.contains(text) }

    @Test
    fun theTabListsTheQueueAndItsActionsPauseResumeRetryAndRemove() = runBlocking {
        val app = ApplicationProvider.getApplicationContext<RenvonoApplication>()
        // The synchronous executor must be installed before the scheduler first uses WorkManager,
        // so enqueued work runs on the calling thread.
        WorkManagerTestInitHelper.initializeTestWorkManager(app, Configuration.Builder().setExecutor(SynchronousExecutor()).build())
        // commit() writes the flag at once, before the activity starts and reads it.
        app.container.settings.prefs.edit().putBoolean("onboarding.completed", true).commit()
        val scheduler = app.container.downloadScheduler
        // the work waits for a network the test driver never reports, so the jobs stay as they are
        scheduler.enqueueRequest(job("1", DownloadState.QUEUED, 1L))
        // The failed job's timestamp 2 orders it after job 1.
        scheduler.enqueueRequest(job("2", DownloadState.FAILED, 2L))
        Robolectric.buildActivity(MainActivity::class.java).setup()
        Screen.idle(0)
        tap("Downloads")
        // A longer idle so the tab's list loads from the database before the assertions.
        Screen.idle(1000)
        assertTrue(Screen.shown().toString(), shows("Chapter 1"))
        assertTrue(Screen.shown().toString(), shows("Failed / 1/4 pages / 2 retries"))
        val jobs = app.container.database.jobDao()

        // Job 1 is the only queued job, so Pause applies to it.
        tap("Pause download")
        assertTrue(until { jobs.findJob("1")!!.state == DownloadState.PAUSED })
        assertTrue(until { shows("Paused / 1/4 pages") })
        tap("Resume download")
        assertTrue(until { jobs.findJob("1")!!.state == DownloadState.QUEUED })
        // retry starts the failed chapter over
        tap("Retry failed")
        // Retry both requeues the failed job and resets completedPages to 0.
        assertTrue(until { jobs.findJob("2")!!.let { it.state == DownloadState.QUEUED && it.completedPages == 0 } })
        tap("Remove download")
        // Remove drops job 1, leaving only job "2" in the table.
        assertTrue(until { jobs.selectAll().map { it.id } == listOf("2") })
        tap("Delete all")
        // Delete all empties the table, and the page then shows its empty state.
        assertTrue(until { jobs.selectAll().isEmpty() && shows("No downloads") })
    }

    @Test
    fun settingsDownloadsDeletesOneSourcesStoredChaptersAfterAsking() = runBlocking {
        val app = ApplicationProvider.getApplicationContext<RenvonoApplication>()
        WorkManagerTestInitHelper.initializeTestWorkManager(app, Configuration.Builder().setExecutor(SynchronousExecutor()).build())
        app.container.settings.prefs.edit().putBoolean("onboarding.completed", true).commit()
        // A COMPLETE job, so the chapter counts as stored.
        app.container.downloadScheduler.enqueueRequest(job("1", DownloadState.COMPLETE, 1L))
        // The 2048-byte file is what the summary shows as "2.0 KB".
        val page = File(app.filesDir, "1-0.png").apply { writeBytes(ByteArray(2048)) }
        // The page row points at that file's path and carries the same media 3 and source 21 as
        // the job.
        app.container.database.downloadDao().insertPage(DownloadPageEntity("1", 3, 21L, "/m", "/c/1", 0, "img", page.path, 1L))
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        Screen.idle(0)
        tap("Downloads")
        Screen.idle(1000)
        tap("Local storage")
        // no library entry or installed source names them: the media id and the source id stand in
        assertTrue(Screen.shown().toString(), until { shows("1 chapter · 1 page") && shows("2.0 KB") })
        tap("Delete 3 21")
        tap("Cancel")
        // Cancel closes the dialog without deleting: the job row is still there.
        assertEquals(1, app.container.database.jobDao().selectAll().size)
        tap("Delete 3 21")
        tap("Delete")
        assertTrue(until { app.container.database.jobDao().selectAll().isEmpty() })
        // Delete clears both the job table and the stored page rows.
        assertTrue(until { app.container.database.downloadDao().getAll().isEmpty() })
        // SourceCleanupJob reads the summary again and names a title and source it can't find by their fallbacks
        assertTrue(Screen.shown().toString(), until { !shows("Delete 3 21") })
        // With no names to look up, the message uses the fallback names "Source 21" and "Manga 3".
        assertEquals("Removed Source 21 downloads for Manga 3.", activity.viewModel.value.uiState.value.message)
    }
}
