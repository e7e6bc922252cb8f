/*
 * Bundles a manga with its chapters and string-keyed reading progress.
 */
package app.repository2

import app.anilist.ReadingProgress
import app.anilist.SourceChapter
import app.anilist.SourceManga

data class LoadedSourceChapters(
    val manga: SourceManga,
    val chapters: List<SourceChapter>,
    val chapterProgress: Map<String, ReadingProgress>,
)
