/*
 * Groups a media title and source name with newly found chapters.
 */
package app.library

data class NewChapterUpdate(
    @JvmField val mediaTitle: String,
    val sourceName: String,
    @JvmField val chapters: List<app.anilist.SourceChapter>,
)
