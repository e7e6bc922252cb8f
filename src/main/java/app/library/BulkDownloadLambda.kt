/*
 * Removes duplicate chapters, enqueues the rest for download under the selected media through the
 * view model's chapter repository, and writes a localized summary into the UI state. Each state
 * write is a compareAndSet retry loop that applies the caller's transform to the latest state and
 * sets message on the result.
 */
package app.library

import app.anilist.SourceChapter
import app.model.MainUiState
import com.renvono.app.R
import kotlinx.coroutines.CoroutineScope

class BulkDownloadLambda(
    @JvmField val viewModel: ReaderViewModel,
    @JvmField val items: List<SourceChapter>,
    @JvmField val resId: Int,
    @JvmField val transform: (MainUiState) -> MainUiState,
) : suspend (CoroutineScope) -> Unit {
    /** The decompiled callers' form (DownloadChaptersAction, ViewModelAction): a SelectorFunction transform and the defaults' marker. */
    @Suppress("UNCHECKED_CAST", "UNUSED_PARAMETER")
    constructor(viewModel: ReaderViewModel, items: List<*>, resId: Int, transform: Function1<*, *>, marker: Any?) :
        this(viewModel, items as List<SourceChapter>, resId, transform as (MainUiState) -> MainUiState)

    override suspend fun invoke(scope: CoroutineScope) {
        val state = viewModel.uiState
        // Without selected media the method returns before any dedup, enqueueing or state change.
        val sourceMedia = state.value.selectedMedia ?: return
        // Keep only the first chapter for each source and URL.
        val seen = HashSet<String>()
        // HashSet.add returns false for a key it already holds, so two chapters with sourceId 5
        // and url /c1 both give the key 5:/c1 and only the first is kept.
        val unique = items.filterTo(ArrayList()) { item ->
            seen.add(item.sourceId.toString() + ":" + item.url)
        }
        val type = viewModel.getLocalizedString(resId)
        if (unique.isEmpty()) {
            // Rereads and retries whenever another writer changed the state between the read and
            // compareAndSet, so the transform runs on the newest value.
            do {
                val current = state.value
            } while (!state.compareAndSet(current, transform(current).copy(message = viewModel.getLocalizedString(R.string.msg_no_label_to_download, type))))
            return
        }
        // Pending work is cancelled only on this path, after the empty case has already returned.
        viewModel.cancelAllPending()
        val result = viewModel.chapterRepo.enqueueWorkSpecs(sourceMedia.id, unique, true)
        do {
            val current = state.value
            val next = transform(current)
            // The text is rebuilt on every retry of the loop, though result stays the same.
            val text = buildString {
            if (result.total() == 0) {
                append(viewModel.getLocalizedString(R.string.msg_no_new_downloads, type))
            } else {
                // Zero counts are dropped, so queued 3, resumed 0, retried 1 gives two parts
                // joined by " / ".
                append(
                    viewModel.getLocalizedString(
                        R.string.msg_bulk_download_result,
                        listOfNotNull(
                            if (result.queued > 0) viewModel.getLocalizedString(R.string.msg_bulk_queued, result.queued) else null,
                            if (result.resumed > 0) viewModel.getLocalizedString(R.string.msg_bulk_resumed, result.resumed) else null,
                            if (result.retried > 0) viewModel.getLocalizedString(R.string.msg_bulk_retrying, result.retried) else null,
                        ).joinToString(" / "),
                        type,
                    ),
                )
            }
            }
        } while (!state.compareAndSet(current, next.copy(message = text)))
    }
}
