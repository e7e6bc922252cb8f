package app.chapters

import app.anilist.SourceChapter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class ChaptersTest {
    private fun chapter(url: String, sourceId: Long = 7L) = SourceChapter(sourceId, "/m", url, url, 0f, null, null)

    @Test
    fun neighboursFollowTheListFromFirstToLatest() {
        val chapters = listOf(chapter("/1"), chapter("/2"), chapter("/3"))
        assertEquals(chapters[2], findNextChapter(chapter("/2"), chapters))
        assertEquals(chapters[0], findPreviousChapter(chapter("/2"), chapters))
        assertNull(findNextChapter(chapter("/3"), chapters))
        assertNull(findPreviousChapter(chapter("/1"), chapters))
        // another source's chapter with the same URL is not in the list
        assertNull(findNextChapter(chapter("/1", sourceId = 8L), chapters))
        assertNull(findPreviousChapter(null, chapters))
    }
}
