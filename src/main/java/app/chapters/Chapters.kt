package app.chapters

import app.anilist.SourceChapter

// Next and previous go by chapter number, whichever way the source lists its chapters (the sources and the chapter
// store list the latest first); a chapter is known by source and URL. A chapter not in the list has neither neighbour.

fun findNextChapter(chapter: SourceChapter?, chapters: List<SourceChapter>): SourceChapter? = neighbour(chapter, chapters, 1)

fun findPreviousChapter(chapter: SourceChapter?, chapters: List<SourceChapter>): SourceChapter? = neighbour(chapter, chapters, -1)

private fun neighbour(chapter: SourceChapter?, chapters: List<SourceChapter>, step: Int): SourceChapter? {
    if (chapter == null) return null
    val sorted = chapters.sortedBy { it.chapterNumber }
    val index = sorted.indexOfFirst { it.sourceId == chapter.sourceId && it.url == chapter.url }
    return if (index < 0) null else sorted.getOrNull(index + step)
}
