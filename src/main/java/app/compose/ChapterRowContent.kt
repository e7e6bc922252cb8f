/*
 * Renders one row of a lazy list of source search results. It reads the result at the given index
 * and looks up its chapter count in state, keyed by source and manga url. It then works out
 * whether this row is the current selection and hands these values, the constructor media's cover
 * and a remembered click callback to statusChip.
 */
package app.compose

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import app.anilist.AnilistMedia
import app.anilist.SourceSearchResult
import app.model.MainUiState
import app.library.ReaderViewModel
import app.ui.library.ScreenCallback
import app.download.model.MatchHelper

class ChapterRowContent(
    private val items: ArrayList<SourceSearchResult>,
    private val state: MainUiState,
    private val source: AnilistMedia,
    private val handler: ReaderViewModel
) {
    @Composable
    operator fun LazyItemScope.invoke(index: Int) {
        val item = items[index]
        val source = item.source
        val manga = item.manga
        // A match with no recorded count shows 0 chapters.
        val chapters = state.sourceMatchChapterCounts[MatchHelper.matchKey(source, manga.url)] ?: 0
        // A null selected package name matches any package, so only the source id and manga url
        // must agree.
        val selected = state.selectedSourceId == source.id &&
            (state.selectedSourcePackageName == null || state.selectedSourcePackageName == source.packageName) &&
            state.selectedSourceManga?.url == manga.url
        // Qualified because the local source above shadows the constructor's media.
        val coverImage = this@ChapterRowContent.source.coverImage
        // Keyed on handler and item, so the callback is rebuilt only when one of them changes.
        val onClick = remember(handler, item) {
            ScreenCallback(3, handler, item)
        }
        statusChip(item, chapters, selected, coverImage, onClick)
    }
}
