package concurrency

import app.anilist.ReaderMode
import app.anilist.SourceChapter
import app.core.FrameClockLookup
import androidx.compose.runtime.MutableState
import app.flow3.SwitchMapper
import app.installer.ExtensionInstaller
import app.installer.isScrolling
import app.installer.scrollTo
import app.installer.scrollTracker
import app.installer.visibleItems
import app.model.MainUiState
import app.reader2.WebtoonReaderAnchor
import app.reader2.WebtoonReaderPageItem
import kotlinx.coroutines.delay
import kotlin.coroutines.coroutineContext

/**
 * Restores the saved reading position in webtoon mode, keeping busyFlag set while the list
 * scrolls. resultTitle is null during the jump and holds source.url once it ends.
 */
class FocusState(
    private val config: MainUiState,
    private val session: ExtensionInstaller,
    private val source: SourceChapter,
    private val offset: Int,
    private val limit: Int,
    private val loadingFlag: MutableState<Boolean>,
    private val pendingRequest: MutableState<WebtoonReaderAnchor?>,
    private val pageList: List<WebtoonReaderPageItem>,
    private val startIndex: Int,
    private val busyFlag: MutableState<Boolean>,
    private val resultTitle: MutableState<String?>
) {
    suspend fun run() {
        val currentUrl = source.url
        // Other reader modes return here without touching any of the flags.
        if (config.readerMode != ReaderMode.WEBTOON) return

        // While pages are still loading, only jump to a pending anchor that is already
        // part of the page list, then clear the loading state.
        if (loadingFlag.value) {
            // The pending anchor is not applied while the user is scrolling, but the loading state
            // below is still cleared, so the anchor is dropped.
            if (!session.scrollTracker.isScrolling()) {
                val pendingAnchor = pendingRequest.value
                if (pendingAnchor != null) {
                    val matchIdx = pageList.indexOfFirst {
                        it.chapter.url == pendingAnchor.chapterUrl && it.pageIndex == pendingAnchor.pageIndex
                    }
                    if (matchIdx >= 0) {
                        busyFlag.value = true
                        // matchIdx counts within pageList, and startIndex converts it to a list
                        // index.
                        session.scrollTo(startIndex + matchIdx, pendingAnchor.scrollOffset)
                        FrameClockLookup.of(coroutineContext).withFrame(SwitchMapper(17))
                    }
                }
            }
            // Runs whether or not a jump happened, so a pending anchor is used at most once.
            pendingRequest.value = null
            loadingFlag.value = false
            resultTitle.value = currentUrl
            busyFlag.value = false
            return
        }

        // Global index of the saved page, shifted by the offset of the loaded window.
        val pageIndex = config.currentPageIndex.coerceIn(0, limit) + offset
        val scrollOffset = config.currentPageScrollOffset.coerceAtLeast(0)

        busyFlag.value = true
        resultTitle.value = null

        // Trigger the jump.
        session.scrollTo(pageIndex, 0)

        // Wait for the target item to be laid out and measured, then apply the
        // within-page pixel offset. Gives up after 18 attempts.
        var offsetApplied = false
        var attempts = 0
        while (!offsetApplied && attempts < 18) {
            FrameClockLookup.of(coroutineContext).withFrame(SwitchMapper(18))
            val info = session.layoutInfo.visibleItems
                .firstOrNull { it.index == pageIndex }
            if (info == null) {
                // Item not yet laid out — request the jump again.
                session.scrollTo(pageIndex, 0)
            } else if (info.size > 0) {
                // Item is measured: apply the offset, clamped to the item's height.
                val applied = scrollOffset.coerceAtMost((info.size - 1).coerceAtLeast(0))
                session.scrollTo(pageIndex, applied)
                offsetApplied = true
            }
            // info.size == 0: laid out but not yet measured — try again.
            attempts++
            if (!offsetApplied) delay(80)
        }

        // Fallback: if the offset could not be applied, at least land at the start of the page.
        if (!offsetApplied) session.scrollTo(pageIndex, 0)

        // One more frame before the busy state clears.
        FrameClockLookup.of(coroutineContext).withFrame(SwitchMapper(19))
        resultTitle.value = currentUrl
        busyFlag.value = false
    }
}
