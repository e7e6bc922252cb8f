/*
 * Two small suspend tasks for the library screen. MediaListFetcher queries the app database for
 * each title, gathers the returned file paths into one list and passes it to
 * AppContainer.storeFilePaths. WebtoonProgressTracker works only in webtoon reader mode. It
 * watches which list item is nearest and hands each change to a ProgressCollector, together with
 * the reader's page, scroll, progress and marker state holders.
 */
package app.library

import app.anilist.ReaderMode
import app.anilist.SourceChapter
import app.reader2.NearestItemFinder
import app.reader2.ProgressCollector
import app.core.nearestItemFlow
import app.data.query.QueryFunction
import app.list.PagedListState
import app.model.MainUiState
import kotlinx.coroutines.flow.distinctUntilChanged

class MediaListFetcher internal constructor(
    private val titles: List<String>,
    private val holder: AppContainer,
) {

    /**
     * Fetch direct file paths for the given titles from the app database.
     */
    suspend fun collectFilePaths() {
        // Paths are kept in title order, and duplicates across titles are not removed. An empty
        // titles list still results in a storeFilePaths call with an empty list.
        val filePaths = buildList {
            // Each title runs its own transaction, so N titles mean N separate database runs.
            titles.forEach { title ->
                addAll(
                    ChapterStore.runTransactionSuspending(
                        holder.appDatabase.downloadJobStore().database,
                        true,
                        false,
                        QueryFunction(title, 27),
                    ).map { it.filePath },
                )
            }
        }
        AppContainer.storeFilePaths(holder, filePaths)
    }
}

class WebtoonProgressTracker internal constructor(
    private val state: MainUiState,
    private val listState: PagedListState,
    private val pages: List<*>,
    private val itemIndex: Int,
    private val chapter: SourceChapter,
    private val pageIndex: Int,
    private val viewModel: MainViewModel,
    private val pageState: f1.j1_2<*>,
    private val scrollState: f1.j1_2<*>,
    private val progressState: f1.j1_2<*>,
    private val markerState: f1.j1_2<*>,
) {

    /**
     * In webtoon mode, collects the distinct values of the nearest-item flow
     * into a [ProgressCollector].
     */
    suspend fun trackPages() {
        // In any other reader mode the method returns at once without collecting.
        if (state.readerMode == ReaderMode.WEBTOON) {
            // distinctUntilChanged drops consecutive equal values, so the collector is called only
            // when the nearest item changes. collect keeps suspending for as long as the flow
            // emits.
            nearestItemFlow(NearestItemFinder(listState, pages, itemIndex, chapter))
                .distinctUntilChanged()
                .collect(
                    ProgressCollector(
                        chapter,
                        pageIndex,
                        viewModel,
                        pageState,
                        scrollState,
                        progressState,
                        markerState,
                    ),
                )
        }
    }
}
