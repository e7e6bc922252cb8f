/*
 * Handles reported (page, offset) positions. When a position belongs to a chapter other than
 * currentKey and no animation is running, it records that page as the reader's anchor and passes
 * it to the view model.
 */
package app.reader2

import app.anilist.SourceChapter
import app.library.MainViewModel
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.flow.FlowCollector

class PageChangeCollector(
    val currentKey: SourceChapter,
    val recorder: MainViewModel,
    val isAnimating: MutableState<Boolean>,
    val hasChanged: MutableState<Boolean>,
    val selectionState: MutableState<WebtoonReaderAnchor?>,
) : FlowCollector<Pair<WebtoonReaderPageItem, Int>?> {
    override suspend fun emit(value: Pair<WebtoonReaderPageItem, Int>?) {
        // Null positions are ignored.
        val position = value ?: return
        val chapter = position.first
        val offset = position.second
        
        // Positions that arrive while an animation runs are dropped rather than recorded as a
        // selection.
        if (isAnimating.value) return
        
        val url = chapter.chapter.url
        
        // Only a change of chapter URL counts; moving within the current chapter records nothing
        // here.
        if (url == currentKey.url) return
        
        val url2 = chapter.chapter.url
        val pageIndex2 = chapter.pageIndex
        // hasChanged is set before the anchor is stored and before the view model is called.
        hasChanged.value = true
        
        val createdAnchor = WebtoonReaderAnchor(url2, pageIndex2, offset)
        selectionState.value = createdAnchor
        recorder.onPageSelected(pageIndex2, offset, url2)
    }
}
