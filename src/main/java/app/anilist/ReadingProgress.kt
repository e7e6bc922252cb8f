package app.anilist

/** Where the reader stands in one chapter of a media; updatedAt in epoch milliseconds. */
data class ReadingProgress(
    @JvmField val mediaId: Int,
    @JvmField val chapterUrl: String,
    @JvmField val chapterNumber: Float,
    @JvmField val pageIndex: Int,
    @JvmField val scrollOffset: Int,
    @JvmField val totalPages: Int,
    @JvmField val readerMode: ReaderMode,
    @JvmField val completed: Boolean,
    @JvmField val updatedAt: Long,
)
