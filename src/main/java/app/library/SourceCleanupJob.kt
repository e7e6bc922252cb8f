/*
 * Either removes a manga's downloads for one source and reports it (kind 0), or passes a page
 * prefetch on to historyStore. Cleanup reads uiState once to build the names, deletes, refreshes
 * recommendations, and then posts a confirmation with a compareAndSet retry loop.
 */
package app.library

import app.anilist.SourceChapter
import app.anilist.SourceDescriptor
import app.util.AppUtils
import com.renvono.app.R

class SourceCleanupJob(private val kind: Int, private val viewModel: MainViewModel, private val mangaId: Int, private val sourceId: Long, private val sourceEntry: SourceDescriptor? = null, private val sourceCategory: SourceChapter? = null, private val pending: ArrayList<Any>? = null) {

    suspend fun run() {
        if (kind == 0) cleanup() else prefetch()
    }

    private suspend fun cleanup() {
        val state = viewModel.uiState
        val current = state.value
        // The names come from the snapshot taken before the delete. Both fallbacks are localized
        // strings that embed the raw ids.
        val title = AppUtils.mediaTitle(current, mangaId, viewModel.getLocalizedString(R.string.sources_manga_fallback, mangaId))
        var sourceName = viewModel.getLocalizedString(R.string.sources_source_fallback, sourceId)
        // The first name found wins, checking installedSources, then allInstalledSources, then
        // findInstalledSource only if its id matches. A successful let yields Unit, which ends the
        // chain.
        current.installedSources.firstOrNull { it.id == sourceId }?.name?.let { sourceName = it }
            ?: current.allInstalledSources.firstOrNull { it.id == sourceId }?.name?.let { sourceName = it }
            ?: current.findInstalledSource()?.takeIf { it.id == sourceId }?.name?.let { sourceName = it }
        viewModel.chapterRepo.database.chapterDao.removeDownloadsForSource(mangaId, sourceId)
        viewModel.loadRecommendations()
        do {
            val latest = state.value
        } while (!state.compareAndSet(latest, latest.copy(message = viewModel.getLocalizedString(R.string.msg_removed_source_downloads_for, sourceName, title))))
    }

    private suspend fun prefetch() {
        // sourceEntry, sourceCategory and pending are passed as given, possibly null.
        viewModel.historyStore.prefetchPages(sourceEntry, mangaId, sourceCategory, pending, sourceId)
    }
}
