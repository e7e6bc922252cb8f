package app.anilist

/**
 * One page of a chapter in the reader. localPath is set when the page is on disk; headers go with
 * the image request. imageUrlResolved is false when imageUrl only fell back to the page URL.
 * imageData, width and height are only set when the page's image is already known.
 */
data class ReaderPage(
    @JvmField val index: Int,
    @JvmField val imageUrl: String,
    @JvmField val localPath: String?,
    @JvmField val headers: Map<String, String>,
    @JvmField val sourcePageUrl: String? = null,
    @JvmField val imageUrlResolved: Boolean = false,
    @JvmField val imageData: Any? = null,
    @JvmField val width: Int? = null,
    @JvmField val height: Int? = null,
)
