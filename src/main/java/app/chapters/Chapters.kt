package app.chapters

import app.anilist.SourceChapter

// Next and previous go by chapter number, whichever way the source lists its chapters (the sources and the chapter
// store list the latest first); a chapter is known by source and URL. A chapter not in the list has neither neighbour.

fun findNextChapter(chapter: SourceChapter?, chapters: List<SourceChapter>): SourceChapter? =
    chapters.sortedBy { it.chapterNumber }.let { sorted -> indexOf(chapter, sorted).let { if (it < 0) null else sorted.getOrNull(it + 1) } }

fun findPreviousChapter(chapter: SourceChapter?, chapters: List<SourceChapter>): SourceChapter? =
    chapters.sortedBy { it.chapterNumber }.let { sorted -> indexOf(chapter, sorted).let { if (it < 0) null else sorted.getOrNull(it - 1) } }

private fun indexOf(chapter: SourceChapter?, chapters: List<SourceChapter>): Int =
    if (chapter == null) -1 else chapters.indexOfFirst { it.sourceId == chapter.sourceId && it.url == chapter.url }
