package app.anilist

/** The media the reader opens a chapter for. */
data class ReaderTarget(
    @JvmField val mediaId: Int,
)
