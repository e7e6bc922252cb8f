/*
 * Stores where reading stopped in one chapter: page and scroll offset out of total pages, reader
 * mode, completion flag and update time.
 */
package app.cache.queries

import app.anilist.ReaderMode

data class ReadingProgressEntity(
    @JvmField val mediaId: Int,
    @JvmField val chapterUrl: String,
    @JvmField val chapterNumber: Float,
    @JvmField val pageIndex: Int,
    @JvmField val pageScrollOffset: Int,
    @JvmField val totalPages: Int,
    @JvmField val readerMode: ReaderMode,
    @JvmField val completed: Boolean,
    @JvmField val updatedAtEpochMillis: Long,
)
