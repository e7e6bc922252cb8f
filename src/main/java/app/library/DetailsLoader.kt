/*
 * Loads the data for a title's details screen. DetailsLoader passes the AniList details to the
 * view model. ChapterDetailsLoader reads the source binding, stored chapters and reading progress
 * from the database and packs them into LoadedDetails. The MainUiState extensions read those
 * fields under the state's own names, and the copy overload writes them back.
 */
package app.library

import app.anilist.ReadingProgress
import app.anilist.SourceChapter
import app.anilist.SourceManga
import app.cache.queries.ConverterUtils
import app.cache.queries.entityToPage
import app.model.LibraryItem
import app.model.MainUiState
import kotlinx.coroutines.CoroutineScope

// The details page's two loads, as ChapterStateUpdater launches them when a title opens: DetailsLoader (the title and
// its AniList details) and LibraryActionLambda kind 1 (its source and chapters, through MainViewModel.detailsLoader).

/** The title's details: MainViewModel.loadMediaDetails. */
class DetailsLoader(private val mediaId: Int, private val viewModel: MainViewModel, private val completion: Any?) :
    suspend (CoroutineScope) -> Unit {
    /**
     * Only mediaId and the view model take part; the call suspends in the invoking coroutine.
     */
    override suspend fun invoke(scope: CoroutineScope) = viewModel.loadMediaDetails(mediaId)
}

/** The last-read chapter: its reading progress and name. */
class LastRead(val chapterId: ReadingProgress, val chapterName: String?)

/**
 * A title's chapter load: the bound source's manga (metadata), id, name and package (statistics, extras, related), its
 * chapters, the reading progress by chapter url and the last-read chapter.
 */
class LoadedDetails(
    val chapters: List<SourceChapter>, val chapterProgress: Map<String, ReadingProgress>, val metadata: SourceManga?,
    val statistics: Long?, val extras: String?, val related: String?, val lastRead: LastRead?,
)

/** Loads a title's chapter fields from the database (its source binding, chapters and reading progress). */
class ChapterDetailsLoader(private val viewModel: MainViewModel) {
    @Suppress("UNUSED_PARAMETER")
    suspend fun load(mediaId: Int, entries: List<LibraryItem>): LoadedDetails {
        val database = viewModel.container.database
        // A title with no binding yields empty chapters and a null manga, source id, name and
        // package.
        val binding = database.sourceDao().getBinding(mediaId)
        val chapters = binding?.let { database.chapterDao().getChapters(it.sourceId, it.mangaUrl) }.orEmpty().map { ConverterUtils.toSourceChapter(it) }
            .sortedBy { it.chapterNumber } // first chapter first, as the chapter rows (PageLayoutLambda kind 1) read them
        // Progress is keyed by chapter url below; when two entries share a url, associateBy keeps
        // the last one.
        val progress = database.readerDao().getProgress(mediaId).map { it.entityToPage() }
        val last = database.readerDao().getLatest(mediaId)?.entityToPage()
        // The name comes from the sources currently installed in the UI state, so an uninstalled
        // source leaves the name null while the package is still set.
        val source = binding?.let { b -> viewModel.uiState.value.installedSources.firstOrNull { it.id == b.sourceId } }
        return LoadedDetails(
            chapters, progress.associateBy { it.chapterUrl },
            binding?.let { SourceManga(it.sourceId, it.mangaUrl, it.mangaTitle, it.thumbnailUrl, null, null, null, null) },
            binding?.sourceId, source?.name, binding?.sourcePackageName,
            last?.let { p -> LastRead(p, chapters.firstOrNull { it.url == p.chapterUrl }?.name) },
        )
    }
}

/**
 * Each access creates a new loader, which holds nothing but the view model.
 */
val MainViewModel.detailsLoader: ChapterDetailsLoader get() = ChapterDetailsLoader(this)

// The state's names as LibraryActionLambda kind 1 reads and writes them.
/** The selected library titles. */
val MainUiState.selectedEntries: List<LibraryItem> get() = libraryItems.filter { it.media.id in selectedLibraryMediaIds }
val MainUiState.detailManga get() = selectedMedia
val MainUiState.lastReadChapterId: ReadingProgress? get() = lastChapterProgress
val MainUiState.lastReadChapterName: String? get() = chapterTitle

/** The state with a title's loaded chapter fields: the source's manga, id, name and package, chapters, progress, last read. */
fun MainUiState.copy(
    detailChapters: List<SourceChapter>, detailChapterProgress: Map<String, ReadingProgress>, detailMetadata: SourceManga?,
    detailStatistics: Long?, detailExtras: String?, detailRelated: String?, lastReadChapterId: ReadingProgress?, lastReadChapterName: String?,
): MainUiState = copy(
    sourceChapters = detailChapters, chapterProgress = detailChapterProgress, selectedSourceManga = detailMetadata,
    selectedSourceId = detailStatistics, selectedSourceName = detailExtras, selectedSourcePackageName = detailRelated,
    lastChapterProgress = lastReadChapterId, chapterTitle = lastReadChapterName,
)
