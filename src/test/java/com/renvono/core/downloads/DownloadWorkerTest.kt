/*
 * Runs a chapter download end to end. A loopback HttpServer serves page images, a fake HttpSource
 * extension lists the pages of two chapters, and the view model's chapter repository enqueues a
 * unique work per job. The WorkManager test driver then releases each work's constraints. The test
 * polls the job table until every job is COMPLETE or FAILED, then checks the stored page files and
 * the failed job's retry count. The server starts with the test instance and is stopped after the
 * test.
 */
package com.renvono.core.downloads

import com.renvono.host.installFakeExtension
import androidx.test.core.app.ApplicationProvider
import androidx.work.Configuration
import androidx.work.WorkManager
import androidx.work.testing.SynchronousExecutor
import androidx.work.testing.WorkManagerTestInitHelper
import app.anilist.DownloadState
import app.anilist.SourceChapter
import app.library.MainViewModel
import com.renvono.app.RenvonoApplication
import com.sun.net.httpserver.HttpServer
import eu.kanade.tachiyomi.source.model.FilterList
import eu.kanade.tachiyomi.source.model.MangasPage
import eu.kanade.tachiyomi.source.online.HttpSource
import eu.kanade.tachiyomi.source.model.Page
import eu.kanade.tachiyomi.source.model.SChapter
import eu.kanade.tachiyomi.source.model.SManga
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import rx.Observable

@RunWith(RobolectricTestRunner::class)
class DownloadWorkerTest {
    /** Page images on loopback: /p0.png, /p1.png, /p2.png; /gone.png answers 404. */
    private val site = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0).apply {
        createContext("/") { exchange ->
            val ok = exchange.requestURI.path != "/gone.png"
            // Each image's body is its own request path, so page 2's file holds "/p2.png".
            val body = if (ok) exchange.requestURI.path.toByteArray() else ByteArray(0)
            if (ok) exchange.responseHeaders.add("Content-Type", "image/png")
            // A length of -1 sends the 404 with no body.
            exchange.sendResponseHeaders(if (ok) 200 else 404, if (ok) body.size.toLong() else -1)
            exchange.responseBody.use { it.write(body) }
        }
        start()
    }
    private val base = "http://127.0.0.1:${site.address.port}"

    @After fun stop() = site.stop(0)

    /** An extension source (its page images through HttpSource.fetchImage) whose chapter "/c/1" has three pages and "/c/bad" one missing page. */
    private inner class PagesSource : HttpSource() {
        override val id = 21L
        override val name = "Page Works"
        override val lang = "en"
        override fun fetchMangaDetails(manga: SManga): Observable<SManga> = Observable.just(manga)
        override fun fetchChapterList(manga: SManga): Observable<List<SChapter>> = Observable.just(emptyList())
        override fun fetchSearchManga(page: Int, query: String, filters: FilterList) = Observable.just(MangasPage(emptyList(), false))
        override fun getFilterList() = FilterList()
        override fun getPageList(chapter: SChapter) =
            if (chapter.url == "/c/bad") listOf(Page(0, "", "$base/gone.png")) else (0..2).map { Page(it, "", "$base/p$it.png") }
    }

    /**
     * Polls up to 200 times, 25 ms apart (about 5 s), idling the main looper. On timeout it
     * returns quietly and the assertions that follow fail.
     */
    private fun waitFor(check: () -> Boolean) {
        repeat(200) { if (check()) return; Thread.sleep(25); ShadowLooper.idleMainLooper() }
    }

    @Test
    fun aQueuedChapterIsDownloadedByTheWorkerAndReadFromDisk() = runBlocking {
        val app = ApplicationProvider.getApplicationContext<RenvonoApplication>()
        installFakeExtension(app, "app.ext.pages", PagesSource())
        // the app's WorkManager, with a test driver that says when the work's network is there
        WorkManagerTestInitHelper.initializeTestWorkManager(app, Configuration.Builder().setExecutor(SynchronousExecutor()).build())
        val viewModel = MainViewModel(app.container)
        // Both chapters belong to source 21 and manga "/m" and share chapter number 1.
        val chapters = listOf("/c/1", "/c/bad").map { SourceChapter(21L, "/m", it, "Chapter $it", 1f, null, null) }

        // The first chapter appears twice in the list, but only two jobs are queued.
        val result = viewModel.chapterRepo.enqueueWorkSpecs(5, chapters + chapters.first(), true)
        assertEquals(2, result.queued)
        val jobs = app.container.database.jobDao()
        val workManager = WorkManager.getInstance(app)
        for (job in jobs.selectAll()) {
            // Every job has exactly one work under its unique name.
            val work = workManager.getWorkInfosForUniqueWork(app.container.downloadScheduler.uniqueWorkName(job.id)).get().single()
            // Marks the work's constraints (its network) as met so the worker runs.
            WorkManagerTestInitHelper.getTestDriver(app)!!.setAllConstraintsMet(work.id)
        }
        waitFor { runBlocking { jobs.selectAll().all { it.state == DownloadState.COMPLETE || it.state == DownloadState.FAILED } } }

        // A job is looked up by chapter URL and media id.
        val done = jobs.query("/c/1", 5)!!
        assertEquals(DownloadState.COMPLETE, done.state)
        assertEquals(3, done.completedPages)
        // the pages are files under <downloads>/<media>/<source>/<chapter hash>/0000.png ...
        val pages = viewModel.downloadedPages(5, "/c/1")
        assertEquals(listOf("0000.png", "0001.png", "0002.png"), pages.map { File(it.localPath!!).name })
        // The path segments are the media id (5) and the source id (21).
        assertTrue(pages.all { it.localPath!!.startsWith(File(app.filesDir, "downloads/5/21/").path) })
        assertEquals("/p2.png", File(pages[2].localPath!!).readText())
        // a page the site does not have fails the job, with one retry counted
        val failed = jobs.query("/c/bad", 5)!!
        // The missing page fails the job with one retry counted.
        assertEquals(DownloadState.FAILED to 1, failed.state to failed.retryCount)
    }
}
