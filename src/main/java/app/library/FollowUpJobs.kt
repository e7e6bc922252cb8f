package app.library

import androidx.lifecycle.viewModelScope
import app.anilist.AnilistMedia
import app.anilist.ReadingProgress
import app.cache.queries.DownloadJobEntity
import app.model.DownloadStorageSummary
import app.model.DownloadedMangaInfo
import app.model.MainUiState
import app.sync.AniListSyncQueue
import app.work3.WorkSpecEnqueuer
import data.toChapter
import java.io.File
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

// The view model's follow-up jobs (CoroutineTaskLambda, BrowseCacheLambda) reach it under these names.

/** The tracker a progress sync goes to: AniList in AniList mode, the local library otherwise. */
typealias TrackerService = LibraryMode

val MainUiState.trackerService: LibraryMode get() = libraryMode
val MainUiState.currentWork: AnilistMedia? get() = selectedMedia
/** The reader's last saved chapter progress, the one a sync after leaving the chapter sends. */
val MainUiState.pendingProgress: List<ReadingProgress?> get() = listOf(lastChapterProgress)

val MainViewModel.downloadRepository: MainViewModel get() = this
val MainViewModel.sourceLoader: MainViewModel get() = this
val MainViewModel.trackingRepo: WorkSpecEnqueuer get() = chapterRepo
val AppContainer.anilistAuth: TokenStore get() = session
fun SettingsStore.edit() = prefs.edit()
val DownloadJobEntity.createdAt: Long get() = createdAtEpochMillis

/** The download queue's rows; setting them shows them as the downloads tab's jobs. */
class DownloadQueue(private val viewModel: MainViewModel) {
    var value: List<DownloadJobEntity> = emptyList()
        set(jobs) {
            field = jobs
            viewModel._uiState.update { it.copy(downloads = jobs.map { job -> job.toChapter() }) }
            viewModel.viewModelScope.launch { BrowseCacheLambda(1, viewModel).invoke() }
        }
}

/** The recent reading list (its limit, titles in the language). */
suspend fun AniListSyncQueue.getWorks(limit: Int, language: app.anilist.AnilistTitleLanguage) = buildListItems(limit, language)

/** The download storage summary again (BrowseCacheLambda's summary variant). */
suspend fun MainViewModel.refreshDownloadState() = BrowseCacheLambda(1, this).invoke()

/** Sends the progress the reader left pending: the AniList changes still queued (syncPendingTracking). */
suspend fun MainViewModel.syncTracker(state: MainUiState, media: AnilistMedia, pending: List<ReadingProgress>, token: String?) = syncPendingTracking()

/** The ten chapters after the last one read, queued for download; keptCount is how many were queued, resumed or retried. */
suspend fun MainViewModel.queueNextChapters(): NextChaptersResult {
    val state = uiState.value
    val media = state.selectedMedia ?: return NextChaptersResult(0)
    val next = app.download.model.DataConverter.nextChapters(state)
    val result = chapterRepo.enqueueWorkSpecs(media.id, next, false)
    return NextChaptersResult(result.queued + result.resumed + result.retried)
}

class NextChaptersResult(val keptCount: Int)

/**
 * Stored downloads per manga (media and manga URL, from its source): bytes on disk of its page files, its distinct chapters, how many
 * of them are complete or still queued/running/paused, and its page rows; empty groups are dropped, largest first.
 */
suspend fun WorkSpecEnqueuer.storageSummary(): DownloadStorageSummary {
    val pages = database.database.downloadDao().getAll().groupBy { it.mediaId to it.mangaUrl }
    val jobs = getWorkInfos().groupBy { it.mediaId to it.mangaUrl }
    val groups = (pages.keys + jobs.keys).map { key ->
        val rows = pages[key].orEmpty()
        val tasks = jobs[key].orEmpty()
        fun count(vararg states: app.anilist.DownloadState) = tasks.filter { it.state in states }.map { it.chapterUrl }.distinct().size
        DownloadedMangaInfo(
            key.first, key.second, rows.sumOf { File(it.filePath).length() }, (rows.map { it.chapterUrl } + tasks.map { it.chapterUrl }).distinct().size,
            count(app.anilist.DownloadState.COMPLETE), count(app.anilist.DownloadState.QUEUED, app.anilist.DownloadState.RUNNING, app.anilist.DownloadState.PAUSED), rows.size,
            rows.firstOrNull()?.sourceId ?: tasks.first().sourceId,
        )
    }.filter { it.sizeBytes > 0L || it.fileCount > 0 }.sortedByDescending { it.sizeBytes }
    return DownloadStorageSummary(groups.sumOf { it.sizeBytes }, groups)
}
