package app.library

import app.onboarding.ListItemUpdater
import app.list.ViewportReader
import app.list.ViewportState
import app.rank.MediaQuery
import app.snapshot.StateHolder
import app.snapshot.observeSnapshots
import app.title.mangaTitle
import com.renvono.app.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.update

internal class LibraryActionLambda(
    private val kind: Int,
    private val sourceId: Int,
    private val subject: Any?,
    private val owner: Any?,
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        // kind picks the branch, and each branch casts owner (and subject in the last one) to the
        // type it needs. A mismatched pair throws ClassCastException.
        when (kind) {
            0 -> {
                val titles = runSuspendingQuery(
                    (owner as LibraryStore).database.mediaDao().database,
                    true,
                    false,
                    MediaQuery(sourceId, 4),
                )
                    .map { it.title }
                owner.replaceEntries(titles)
            }
            1 -> {
                val viewModel = owner as MainViewModel
                val state = viewModel.uiState
                // Loads against the selected entries, or the whole library when nothing is
                // selected.
                val entries = state.value.selectedEntries.ifEmpty { state.value.libraryItems }
                val loaded = viewModel.detailsLoader.load(sourceId, entries)
                state.update { current ->
                    val target = current.detailManga
                    // Loading suspends, so the detail screen may have moved to another manga.
                    // Results for a different id are dropped.
                    if (target?.id == sourceId) {
                        // A null lastRead keeps the previous last-read chapter instead of clearing
                        // it.
                        val lastRead = loaded.lastRead
                        current.copy(
                            detailChapters = loaded.chapters,
                            detailChapterProgress = loaded.chapterProgress,
                            detailMetadata = loaded.metadata,
                            detailStatistics = loaded.statistics,
                            detailExtras = loaded.extras,
                            detailRelated = loaded.related,
                            lastReadChapterId = lastRead?.chapterId ?: current.lastReadChapterId,
                            lastReadChapterName = lastRead?.chapterName ?: current.lastReadChapterName,
                        )
                    } else {
                        current
                    }
                }
            }
            2 -> {
                val viewModel = owner as MainViewModel
                // The title is read before the rows are deleted. It falls back to a string built
                // from the id.
                val title = viewModel.uiState.value.let { state1 ->
                    mangaTitle(state1, sourceId, viewModel.getString(R.string.sources_manga_fallback, sourceId))
                }
                viewModel.downloads.database.downloadDao.deleteForManga(sourceId)
                // Refreshes after the delete so the downloads list no longer shows the removed
                // rows.
                viewModel.refreshDownloads()
                viewModel.uiState.update {
                    it.copy(message = viewModel.getString(R.string.msg_removed_downloads_for, title))
                }
            }
            else -> {
                val viewport = subject as ViewportState
                // distinctUntilChanged passes each viewport snapshot to the updater only once,
                // until it changes.
                observeSnapshots(ViewportReader(viewport, 5))
                    .distinctUntilChanged()
                    .collect(ListItemUpdater(owner as StateHolder, sourceId))
            }
        }
    }
}
