/*
 * Runs the scheduled new-chapter check end to end under Robolectric. A fake catalogue source is
 * installed as an extension, and a title is bound to it through the view model. Library updates
 * are then switched on, which enqueues the unique periodic work; the source gains a chapter, and
 * the WorkManager test driver makes the period due. checkAfterNewChapter holds all of this, so the
 * two tests differ only in whether notification permission is granted beforehand. The steps must
 * run in order (bind, enable, add a chapter, fire), because the shared `source` field changes
 * between the first load and the check.
 */
package com.renvono.app

import android.Manifest
import androidx.test.core.app.ApplicationProvider
import androidx.work.Configuration
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.testing.SynchronousExecutor
import androidx.work.testing.WorkManagerTestInitHelper
import app.anilist.AnilistMedia
import app.anilist.AnilistTitle
import app.library.MainViewModel
import app.library.SourceBindingJob
import com.renvono.host.Work
import com.renvono.host.installFakeExtension
import eu.kanade.tachiyomi.source.CatalogueSource
import eu.kanade.tachiyomi.source.model.FilterList
import eu.kanade.tachiyomi.source.model.MangasPage
import eu.kanade.tachiyomi.source.model.Page
import eu.kanade.tachiyomi.source.model.SChapter
import eu.kanade.tachiyomi.source.model.SManga
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import rx.Observable

/** Library updates (14.3, 16.1): the scheduled check finds a title's new chapter on its source and posts the notification. */
@RunWith(RobolectricTestRunner::class)
class NewChapterCheckWorkerTest {
    /** A source whose one title publishes chapters as the test says. */
    private class HarborSource : CatalogueSource {
        /**
         * The number of chapters fetchChapterList reports. It is 1 while the title is bound and is
         * raised to 2 before the check, so the worker sees exactly one new chapter.
         */
        var chapters = 1
        override val id = 11L
        override val name = "Harbor Scans"
        override val lang = "en"
        override fun getFilterList() = FilterList()
        /**
         * Every search returns the one title at /blue-harbor, named "Blue Harbor", the same as the
         * media's English title.
         */
        override fun fetchSearchManga(page: Int, query: String, filters: FilterList) =
            Observable.just(MangasPage(listOf(SManga.create().apply { url = "/blue-harbor"; title = "Blue Harbor" }), false))
        override fun fetchMangaDetails(manga: SManga): Observable<SManga> = Observable.just(manga)
        /**
         * Chapters come newest first: with chapters = 2 the list is "Chapter 2" (url
         * /blue-harbor/2, number 2.0), then "Chapter 1".
         */
        override fun fetchChapterList(manga: SManga): Observable<List<SChapter>> = Observable.just((chapters downTo 1).map { n ->
            SChapter.create().apply { url = manga.url + "/$n"; name = "Chapter $n"; chapter_number = n.toFloat() }
        })
        override fun getPageList(chapter: SChapter) = listOf(Page(0, chapter.url + "/p1", "http://127.0.0.1/p1.png"))
    }

    private val app = ApplicationProvider.getApplicationContext<RenvonoApplication>()
    private val source = HarborSource()

    /** A title bound to the source with its chapters loaded once, library updates on, then one more chapter and the due check. */
    private fun checkAfterNewChapter(): WorkInfo = runBlocking {
        // SynchronousExecutor runs WorkManager's internal tasks on the calling thread. It is set
        // up before the view model enqueues anything, so the test driver controls that work.
        WorkManagerTestInitHelper.initializeTestWorkManager(app, Configuration.Builder().setExecutor(SynchronousExecutor()).build())
        // After this the repository holds exactly one source, which `.single()` on the binding
        // line requires.
        installFakeExtension(app, "app.ext.harbor", source)
        // AniList media with id 7 and English title "Blue Harbor"; every other field is null,
        // empty or false.
        val media = AnilistMedia(
            7, null, AnilistTitle("Aoi Minato", null, null, "Blue Harbor"), null, null, null, null, null, null, null, null, null,
            null, null, null, emptyList(), emptyList(), false, null, emptyList(), emptyList(), null,
        )
        val viewModel = MainViewModel(app.container)
        viewModel.uiState.update { it.copy(selectedMedia = media) }
        SourceBindingJob(viewModel, media, app.container.sourceRepository.all().single(), viewModel.nextRequestId()).run()
        // Polls at most 100 times, 20 ms apart (about 2 s), idling the main looper so posted state
        // updates land. This ensures the one-chapter list is loaded before checks are enabled.
        repeat(100) { if (viewModel.uiState.value.isChaptersLoading) { Thread.sleep(20); ShadowLooper.idleMainLooper() } }
        viewModel.setNewChapterChecksEnabled(true)
        val work = WorkManager.getInstance(app)
        // Enabling checks must have enqueued exactly one work under this unique name, otherwise
        // `.single()` throws.
        val id = work.getWorkInfosForUniqueWork("library.new.chapter.check").get().single().id
        source.chapters = 2
        // Meeting the constraints and the period delay lets the periodic work run now instead of
        // after its interval.
        WorkManagerTestInitHelper.getTestDriver(app)!!.run { setAllConstraintsMet(id); setPeriodDelayMet(id) }
        // Polls up to 200 times (about 4 s). A finished periodic run is ENQUEUED again with zero
        // attempts, which is also its state before running, so the last-run preference is what
        // proves the run happened.
        repeat(200) {
            if (work.getWorkInfoById(id).get()!!.runAttemptCount == 0 && work.getWorkInfoById(id).get()!!.state == WorkInfo.State.ENQUEUED &&
                app.container.settings.prefs.contains("library.new.chapter.check.last.run.at")) return@runBlocking work.getWorkInfoById(id).get()!!
            Thread.sleep(20)
            ShadowLooper.idleMainLooper()
        }
        // If the run never finishes, the latest info is still returned and the callers' assertions
        // report the mismatch.
        work.getWorkInfoById(id).get()!!
    }

    @Test
    fun aNewChapterOnTheSourcePostsTheNotification() {
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        checkAfterNewChapter()
        // Exactly one notification must have been posted.
        val shown = Work.notifications(app).single()
        assertTrue(shown, shown.startsWith("New chapters: 1 new chapter in Blue Harbor") && shown.endsWith("Blue Harbor: Chapter 2"))
    }

    @Test
    fun withoutTheNotificationPermissionTheCheckRunsAndPostsNothing() {
        shadowOf(app).denyPermissions(Manifest.permission.POST_NOTIFICATIONS)
        // Even without the permission, the run completes, is rescheduled and records its run time,
        // yet posts no notification.
        assertEquals(WorkInfo.State.ENQUEUED, checkAfterNewChapter().state)
        assertEquals(true, app.container.settings.prefs.contains("library.new.chapter.check.last.run.at"))
        assertEquals(emptyList<String>(), Work.notifications(app))
    }
}
