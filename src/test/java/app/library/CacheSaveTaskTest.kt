/*
 * Saves two cached pages for one download job through CacheSaveTask, then checks the file names it
 * picked and the page rows recorded for the job.
 */
package app.library

import androidx.test.core.app.ApplicationProvider
import app.anilist.DownloadJob
import app.anilist.DownloadState
import app.anilist.ReaderPage
import com.renvono.app.RenvonoApplication
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File

@RunWith(RobolectricTestRunner::class)
class CacheSaveTaskTest {
    @Test
    fun aPageKeepsAKnownExtensionFromTheUrlsLastSegmentElseItIsStoredAsJpg() = runBlocking {
        val container = ApplicationProvider.getApplicationContext<RenvonoApplication>().container
        val job = DownloadJob("j", 3, 21L, "/m", "/c/1", "Chapter 1", DownloadState.RUNNING, 2, 0, 0, 1L, 1L)
        // The index is zero-padded to four digits. The extension is taken from "12.PNG?w=800" with
        // the query dropped and its case lowered, giving 0007.png.
        val png = CacheSaveTask().saveCachedPage(container, job, ReaderPage(7, "http://site/img/12.PNG?w=800", null, emptyMap()), byteArrayOf(1))
        // The last segment "page" has no extension, so the file is expected to end in .jpg.
        val other = CacheSaveTask().saveCachedPage(container, job, ReaderPage(8, "http://site/img/page", null, emptyMap()), byteArrayOf(2))
        assertEquals(listOf("0007.png", "0008.jpg"), listOf(File(png).name, File(other).name))
        // The returned paths must equal the download DAO's rows for job "j", in the order the
        // pages were saved.
        assertEquals(listOf(png, other), container.database.downloadDao().getPages("j").map { it.filePath })
    }
}
