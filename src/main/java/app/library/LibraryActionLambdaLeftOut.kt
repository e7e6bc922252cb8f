// First-commit kinds 0, 2 and else of app.library.LibraryActionLambda that can't compile, kept out of the build (listed
// in left-out.txt), inside the member they belong to. No file in the build builds them: kind 0 (the library's titles
// replaced from a query) is BulkActionLambda kind 0's, which no file builds, and reads LibraryStore and runSuspendingQuery; kind 2 (a
// title's downloads deleted) reads app.title.mangaTitle and MainViewModel.refreshDownloads; the else kind (a viewport
// observed into ListItemUpdater) reads app.list.ViewportState/ViewportReader and app.snapshot.observeSnapshots/StateHolder:
// names no file declares. The built class keeps these kinds reduced to a throw.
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
