/*
 * Holds a chapter URL, page index and scroll offset as one value.
 */
package app.reader2

data class WebtoonReaderAnchor(
    val chapterUrl: String,
    val pageIndex: Int,
    val scrollOffset: Int,
)
