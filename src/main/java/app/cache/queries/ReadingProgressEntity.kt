package app.cache.queries

import app.anilist.ReaderMode

/**
 * chapterNumber is a Float, so fractional chapter numbers fit.
 */
data class ReadingProgressEntity(
    val mediaId: Int,
    val chapterUrl: String,
    val chapterNumber: Float,
    val pageIndex: Int,
    val pageScrollOffset: Int,
    val totalPages: Int,
    val readerMode: ReaderMode,
    val completed: Boolean,
    val updatedAtEpochMillis: Long,
)
