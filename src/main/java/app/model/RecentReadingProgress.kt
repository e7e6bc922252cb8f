/*
 * Links media with its reading progress and a chapter that may be null.
 */
package app.model

import app.anilist.AnilistMedia
import app.anilist.ReadingProgress
import app.anilist.SourceChapter

data class RecentReadingProgress(
    val media: AnilistMedia,
    val progress: ReadingProgress,
    val chapter: SourceChapter?,
)
