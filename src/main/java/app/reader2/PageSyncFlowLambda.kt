/*
 * In webtoon mode, builds a flow of (page, offset) positions from the layout and feeds each
 * distinct one to PageChangeCollector. In any other reader mode it returns at once.
 */
package app.reader2

import app.anilist.ReaderMode
import app.anilist.SourceChapter
import app.library.MainViewModel
import app.model.MainUiState
import f1.i_2
import androidx.compose.runtime.MutableState
import app.installer.e0_2
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.serialization.internal.a_2

suspend fun pageSyncFlow(
    state: MainUiState,
    pages: List<WebtoonReaderPageItem>,
    layout: e0_2,
    startIndex: Int,
    pageKey: SourceChapter,
    recorder: MainViewModel,
    isAnimating: MutableState<Boolean>,
    hasChanged: MutableState<Boolean>,
    selectionState: MutableState<WebtoonReaderAnchor?>,
) {
    if (state.readerMode == ReaderMode.WEBTOON) {
        // The flow is cast to the element type the collector expects.
        val positions = i_2.r(a_2(pages, layout, startIndex, 3)) as Flow<Pair<WebtoonReaderPageItem, Int>?>
        // distinctUntilChanged drops a position equal to the one just before it, so the same page
        // and offset are not handled twice in a row. collect suspends until the flow ends or the
        // caller is cancelled.
        positions
            .distinctUntilChanged()
            .collect(PageChangeCollector(pageKey, recorder, isAnimating, hasChanged, selectionState))
    }
}
