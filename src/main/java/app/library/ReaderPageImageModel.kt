/*
 * Describes one reader page image request, and builds a cache key from the media, source, chapter
 * and page fields plus the retry count.
 */
package app.library

import app.anilist.SourceChapter
import app.anilist.SourceDescriptor
import app.anilist.ReaderPage

data class ReaderPageImageModel(
    val mediaId: Int,
    val chapter: SourceChapter,
    val source: SourceDescriptor,
    val page: ReaderPage,
    val retryAttempt: Int
) {
    /**
     * Fields are joined with colons, and the retry count comes last. For example, mediaId 5 on
     * retry 2 gives "reader:5:…:retry:2", so each retry yields a new key and never reuses the
     * earlier entry.
     */
    val cacheKey = buildString {
        append("reader:")
        append(mediaId)
        append(":")
        append(source.id)
        append(":")
        append(chapter.url)
        append(":")
        append(page.index)
        append(":")
        append(page.sourcePageUrl)
        append(":")
        append(page.imageUrl)
        append(":")
        append(page.imageUrlResolved)
        append(":retry:")
        append(retryAttempt)
    }
}
