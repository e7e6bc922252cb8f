package app.anilist

/** A manga as an extension source gives it; status is the source's status code as text. */
data class SourceManga(
    @JvmField val sourceId: Long,
    @JvmField val url: String,
    @JvmField val title: String,
    @JvmField val thumbnailUrl: String?,
    @JvmField val description: String?,
    @JvmField val author: String?,
    @JvmField val artist: String?,
    @JvmField val status: String?,
)
