/*
 * Pairs a page with its chapter and index, exposed as Java fields.
 */
package app.reader2

import app.anilist.ReaderPage
import app.anilist.SourceChapter

data class WebtoonReaderPageItem(
    @JvmField val chapter: SourceChapter,
    @JvmField val page: ReaderPage,
    @JvmField val pageIndex: Int,
)
