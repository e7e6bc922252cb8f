/*
 * Unit test of findNextChapter and findPreviousChapter on a list ordered latest first: next is the
 * higher chapter number and previous the lower, with null past either end, for a chapter from
 * another source, and for a null current chapter.
 */
package app.chapters

import app.anilist.SourceChapter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class ChaptersTest {
    private fun chapter(number: Int, sourceId: Long = 7L) = SourceChapter(sourceId, "/m", "/$number", "Chapter $number", number.toFloat(), null, null)

    @Test
    fun neighboursGoByChapterNumberInAListOfTheLatestFirst() {
        val chapters = listOf(chapter(3), chapter(2), chapter(1))
        assertEquals(chapters[0], findNextChapter(chapter(2), chapters))
        assertEquals(chapters[2], findPreviousChapter(chapter(2), chapters))
        assertNull(findNextChapter(chapter(3), chapters))
        assertNull(findPreviousChapter(chapter(1), chapters))
        // another source's chapter with the same URL is not in the list
        assertNull(findNextChapter(chapter(1, sourceId = 8L), chapters))
        assertNull(findPreviousChapter(null, chapters))
    }
}
