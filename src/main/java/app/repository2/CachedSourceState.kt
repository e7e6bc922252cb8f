/*
 * Holds one immutable snapshot of source data: matched sources with chapter counts, the bound
 * source and manga, its chapters, and reading progress.
 */
package app.repository2

import app.anilist.ReadingProgress
import app.anilist.SourceChapter
import app.anilist.SourceDescriptor
import app.anilist.SourceManga

data class CachedSourceState(
    val sourceMatches: List<SourceDescriptor>,
    val sourceMatchChapterCounts: Map<String, Int>,
    val boundSource: SourceDescriptor?,
    val boundManga: SourceManga?,
    val sourceChapters: List<SourceChapter>,
    val latestProgress: ReadingProgress?,
    val chapterProgress: Map<String, ReadingProgress>,
)
