/*
 * Checks CacheFileManager's pruning of the reader page cache under CacheDirs.mediaDir, with pages
 * laid out as title/source/chapter/page, each 10 bytes. It also checks the size count and that
 * ensureDirectory leaves an empty folder.
 */
package com.renvono.app

import androidx.test.core.app.ApplicationProvider
import app.library.CacheDirs
import app.library.CacheFileManager
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File

/** The reader page cache upkeep (14.6), through the app's own code */
@RunWith(RobolectricTestRunner::class)
class PageCacheTest {
    private val app get() = ApplicationProvider.getApplicationContext<RenvonoApplication>()

    @Test
    fun pruneKeepsFourPagesPerChapterAndAtMostThirtyTwo() = runBlocking {
        val root = CacheDirs.mediaDir(app)
        // Writes a 10-byte file and creates its folders, so each page adds 10 to directorySize.
        fun page(path: String) = File(root, path).apply { parentFile!!.mkdirs(); writeBytes(ByteArray(10)) }
        val cache = CacheFileManager(app)
        // one title's source with 40 pages: its first four plus the next 28 stay (32 in all)
        for (p in 0 until 40) page("1/src/ch${p / 10}/%04d".format(p))
        // 40 pages × 10 bytes = 400.
        assertEquals(400L, cache.directorySize())
        cache.pruneCache()
        // The 40 pages fall into chapters ch0 to ch3 (p / 10); 32 of them remain.
        assertEquals(32, root.walkTopDown().count(File::isFile))
        // ten more titles of six pages: four of each are kept, which already passes 32, so nothing else stays
        root.deleteRecursively()
        // 10 titles × 6 pages = 60 files; keeping 4 of each leaves 40.
        for (m in 0 until 10) for (p in 0 until 6) page("$m/src/ch/%04d".format(p))
        cache.pruneCache()
        val left = root.walkTopDown().filter(File::isFile).toList()
        assertEquals(40, left.size)
        // Each chapter folder keeps exactly four pages.
        assertTrue(left.groupBy { it.parentFile }.values.all { it.size == 4 })
        // wiping recreates an empty folder
        assertTrue(cache.ensureDirectory())
        assertEquals(0L, cache.directorySize())
    }
}
