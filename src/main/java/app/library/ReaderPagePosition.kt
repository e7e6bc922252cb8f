/*
 * Immutable value for one page and its scroll offset within a chapter.
 */
package app.library

data class ReaderPagePosition(
    val chapterUrl: String,
    val pageIndex: Int,
    val pageScrollOffset: Int,
)
