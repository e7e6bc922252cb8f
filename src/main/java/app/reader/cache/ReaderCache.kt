/*
 * Serves chapter pages and reading progress for one media item, preferring page files already
 * cached on disk over fetching from a source. loadPages decides whether the cache is complete by
 * comparing listCachedPages, which keeps only rows whose file exists, with cachedPageCount, which
 * counts every stored row. Progress rows go through the reader DAO: insertPageEntry clamps the
 * requested position before saving, and markChapterRead builds or deletes a row and then rereads
 * stored state. prefetchPages downloads missing pages one at a time and prunes the cache
 * afterwards.
 */
package app.reader.cache

import android.util.Log
import app.anilist.ReaderMode
import app.anilist.ReaderPage
import app.anilist.ReadingProgress
import app.anilist.SourceChapter
import app.anilist.SourceDescriptor
import app.cache.queries.entityToPage
import app.cache.queries.pageToEntity
import app.library.AppContainer
import app.library.CacheFileManager
import app.library.CacheManager
import app.reader.ReaderSession
import app.tasks.withCachedFiles
import java.io.File
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

/**
 * Keeps no state of its own beyond the container; everything it reads or writes lives in the
 * database and in cached files.
 */
class ReaderCache(
    val services: AppContainer,
) {
    suspend fun loadPages(mediaId: Int, chapter: SourceChapter, source: SourceDescriptor?): List<ReaderPage> {
        val downloadedPages = listCachedPages(mediaId, chapter)
        // Cached pages win over the network when none of their files is missing, and with no
        // source and nothing cached the result is empty.
        if (downloadedPages.isNotEmpty() && downloadedPages.size == cachedPageCount(mediaId, chapter)) {
            return downloadedPages
        }
        // A partly cached chapter with no source also ends here, so its cached pages are not
        // returned.
        val effectiveSource = source ?: return emptyList()
        val context = services.application
        // Only page descriptors come from the source here; withCachedFiles then attaches local
        // files for the media and chapter, also on the IO dispatcher.
        val rawPages = withContext(Dispatchers.IO) {
            services.downloadStore.fetchChapterPages(effectiveSource, chapter)
        }
        return withContext(Dispatchers.IO) {
            rawPages.withCachedFiles(context, mediaId, chapter)
        }
    }

    suspend fun findPageEntry(mediaId: Int, chapterUrl: String): ReadingProgress? =
        services.database.readerDao()
            .getEntry(mediaId, chapterUrl)
            ?.entityToPage()

    suspend fun insertPageEntry(
        mediaId: Int,
        chapter: SourceChapter,
        pages: List<ReaderPage>,
        mode: ReaderMode,
        requestedPageIndex: Int,
        requestedScrollOffset: Int,
        updatedAt: Long,
    ): ReadingProgress {
        val totalPages = pages.size
        // For 10 pages, a request of 15 becomes 9 and -3 becomes 0; with no pages lastIndex is -1,
        // so the range collapses to 0..0.
        val pageIndex = requestedPageIndex.coerceIn(0, pages.lastIndex.coerceAtLeast(0))
        val scrollOffset = requestedScrollOffset.coerceAtLeast(0)
        val saved = ReaderSession(
            mediaId = mediaId,
            chapter = chapter,
            pages = pages.map { it.imageUrl },
            mode = mode,
            currentPageIndex = pageIndex,
            currentPageScrollOffset = scrollOffset,
        )
        // The size check matters because with an empty list pageIndex 0 is already at least
        // lastIndex -1 and would otherwise count as completed.
        val completed = totalPages > 0 && pageIndex >= pages.lastIndex
        val entry = ReadingProgress(
            mediaId = mediaId,
            chapterUrl = chapter.url,
            chapterNumber = chapter.chapterNumber,
            pageIndex = pageIndex,
            scrollOffset = scrollOffset.coerceAtLeast(0),
            totalPages = totalPages,
            readerMode = mode,
            completed = completed,
            updatedAt = updatedAt,
        )
        services.database.readerDao().upsert(entry.pageToEntity())
        return entry
    }

    suspend fun markChapterRead(
        mediaId: Int,
        chapter: SourceChapter,
        markRead: Boolean,
        readerMode: ReaderMode,
        updatedAt: Long,
    ): FetchResult {
        var progressChapter: Int? = null
        val persistence = services.database.readerDao()

        if (!markRead) {
            // Unmarking removes the chapter's row entirely, and progressChapter stays null.
            persistence.delete(mediaId, chapter.url)

        } else {
            val existing = persistence.getEntry(mediaId, chapter.url)?.entityToPage()
            // With no stored row or a stored count of 0, one page is assumed, so the saved
            // pageIndex is 0; a stored count of 12 gives pageIndex 11.
            val totalPages = existing?.totalPages?.takeIf { it > 0 } ?: 1
            // A mode already stored for the chapter takes precedence over the mode passed in.
            val pageMode = existing?.readerMode ?: readerMode
            val entry = ReadingProgress(
                mediaId = mediaId,
                chapterUrl = chapter.url,
                chapterNumber = chapter.chapterNumber,
                pageIndex = totalPages - 1,
                scrollOffset = 0,
                totalPages = totalPages,
                readerMode = pageMode,
                completed = true,
                updatedAt = updatedAt,
            )

            persistence.upsert(entry.pageToEntity())
            // toInt drops the fraction, so chapter 12.5 reports 12, and 0.5 becomes 0, which
            // takeIf turns into null.
            val total = chapter.chapterNumber.toInt()
            progressChapter = total.takeIf { it > 0 }

        }

        // Both reads come after the write or delete, so the result reflects the stored state once
        // the change is made.
        val latestPage = persistence.getLatest(mediaId)?.entityToPage()
        val currentEntries = loadPageMap(mediaId)

        return FetchResult(
            currentPageEntry = latestPage,
            pageEntries = currentEntries,
            progressChapterNumber = progressChapter
        )
    }

    suspend fun loadPageMap(mediaId: Int): Map<String, ReadingProgress> {
        val persistence = services.database.readerDao()
        val entries = persistence.getProgress(mediaId)

        // associateBy keeps the last entry when two rows share a chapterUrl.
        val pageMap = entries.map { it.entityToPage() }.associateBy { it.chapterUrl }

        return pageMap
    }

    suspend fun listCachedPages(mediaId: Int, chapter: SourceChapter): List<ReaderPage> {
        // Only the first job row whose chapterUrl matches is used; with no match the chapter
        // counts as not cached.
        val downloadedChapter = services.database.jobDao()
            .selectByMedia(mediaId, chapter.sourceId).firstOrNull { it.chapterUrl == chapter.url }
            ?: return emptyList()

        val downloadedPage = services.database.downloadDao()
            .getPages(downloadedChapter.id)

        // Pages whose file no longer exists are dropped, and headers stay empty because these
        // pages are read from disk.
        return downloadedPage
            .filter { File(it.filePath).isFile }
            .map {
                ReaderPage(
                    index = it.pageIndex,
                    imageUrl = it.imageUrl,
                    localPath = it.filePath,
                    headers = emptyMap()
                )
            }
    }

    private suspend fun cachedPageCount(mediaId: Int, chapter: SourceChapter): Int {
        val downloadedChapter = services.database.jobDao()
            .selectByMedia(mediaId, chapter.sourceId).firstOrNull { it.chapterUrl == chapter.url }
            ?: return 0
        return services.database.downloadDao().getPages(downloadedChapter.id).size
    }


    suspend fun prefetchPages(
        source: SourceDescriptor,
        mediaId: Int,
        chapter: SourceChapter,
        pages: ArrayList<ReaderPage>,
        startDelayMs: Long,
    ) {
        val appContext = services.application
        // Only pages without a local file are queued; with none, the method returns before any
        // delay or pruning.
        val queue = pages.filter { it.localPath == null }
        if (queue.isEmpty()) return
        if (startDelayMs > 0L) {
            delay(startDelayMs)
        }
        queue.forEachIndexed { index, page ->
            if (index > 0) delay(250L)
            // Each page is wrapped separately, so a failed page does not stop the pages after it.
            runCatching {
                CacheManager.cachePage(appContext, mediaId, chapter, page) {
                    services.downloadStore.resolvePage(source, page)
                }
            }
                .onFailure { error ->
                    // Cancellations are skipped silently; other failures are only logged
                    if (error !is CancellationException) {
                        Log.w(
                            "RenvonoReaderData",
                            "Reader cache failed for ${chapter.name} page ${page.index + 1}",
                            error
                        )
                    }
                }
        }

        // Pruning runs once, after every queued page has been tried.
        withContext(Dispatchers.IO) {
            CacheFileManager(appContext).pruneCache()
        }
    }


}
