package app.chapters

import app.anilist.SourceChapter

// The chapter list runs from the first chapter to the latest; a chapter is known by source and URL.
// A chapter not in the list has neither neighbour.

fun findNextChapter(chapter: SourceChapter?, chapters: List<SourceChapter>): SourceChapter? =
    indexOf(chapter, chapters).let { if (it < 0) null else chapters.getOrNull(it + 1) }

fun findPreviousChapter(chapter: SourceChapter?, chapters: List<SourceChapter>): SourceChapter? =
    indexOf(chapter, chapters).let { if (it < 0) null else chapters.getOrNull(it - 1) }

private fun indexOf(chapter: SourceChapter?, chapters: List<SourceChapter>): Int =
    if (chapter == null) -1 else chapters.indexOfFirst { it.sourceId == chapter.sourceId && it.url == chapter.url }
