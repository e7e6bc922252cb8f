/*
 * Holds one chapter's reading state: its page list, reader mode and current page and scroll
 * position.
 */
package app.reader

import app.anilist.ReaderMode
import app.anilist.SourceChapter

data class ReaderSession(
    val mediaId: Int,
    val chapter: SourceChapter,
    val pages: List<String>,
    val mode: ReaderMode,
    val currentPageIndex: Int,
    val currentPageScrollOffset: Int
)
