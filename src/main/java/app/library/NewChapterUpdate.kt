package app.library

/**
 * Data-class equality compares title, source name and the whole chapter list.
 */
data class NewChapterUpdate(
    val mediaTitle: String,
    val sourceName: String,
    val chapters: List<String>,
)
