/*
 * Pairs one source chapter with a list of reader page entries.
 */
package app.model

import app.anilist.SourceChapter

data class ReaderChapterSegment(
    val chapter: SourceChapter,
    val pages: List<ReaderPageInfo>,
)
