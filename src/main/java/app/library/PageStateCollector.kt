/*
 * Handles each emitted value by kind: 0 takes it as source chapters, reads the storage summary on
 * the IO dispatcher and writes both into the view model's UI state; 2 maps download job entities
 * to download jobs and passes the list downstream; other kinds throw. The target must be a view
 * model for 0 and a collector for 2, or the cast fails.
 */
package app.library

import app.anilist.SourceChapter
import app.model.DownloadStorageSummary
import app.cache.queries.ConverterUtils
import app.cache.queries.DownloadJobEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.FlowCollector

internal class PageStateCollector(
    private val kind: Int,
    private val target: Any?
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> loadPages(value as List<SourceChapter>)
            1 -> throw IllegalStateException("library-copy branch: compose ui lifecycle draw release")
            2 -> {
                val downstream = target as FlowCollector<Any?>
                downstream.emit((value as List<DownloadJobEntity>).map { ConverterUtils.toDownloadJob(it) })
            }
            3 -> throw IllegalStateException("library-copy branch: transition layout animation")
            4 -> throw IllegalStateException("library-copy branch: animated float state")
            else -> throw IllegalStateException("library-copy branch: stylus handwriting")
        }
    }

    private suspend fun loadPages(chapters: List<SourceChapter>) {
        val dispatcher = target as MainViewModel
        val workSpecEnqueuer = dispatcher.chapterRepo
        val action = withContext(Dispatchers.IO) { workSpecEnqueuer.storageSummary() }
        val viewModel = dispatcher.uiState
        while (true) {
            val current = viewModel.value
            val updated = current.copy(sourceChapters = chapters, downloadStorageSummary = action)
            // Both fields are set in one swap, retried until no other write intervened.
            val isCompleted = viewModel.compareAndSet(current, updated)
            if (isCompleted) {
                break
            }
        }
    }
}
