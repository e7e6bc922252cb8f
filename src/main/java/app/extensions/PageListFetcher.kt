/*
 * Fetches a chapter's page list from a source on a shared executor with an eight-second limit,
 * then maps each page to a ReaderPage. For HTTP sources, each page with an image URL gets an image
 * request whose URL and headers are used, and a failure building that request is logged before
 * falling back to the page's own fields.
 */
package app.extensions

import android.net.Uri
import app.anilist.ReaderPage
import app.anilist.SourceChapter
import app.anilist.SourceDescriptor
import eu.kanade.tachiyomi.source.Source
import eu.kanade.tachiyomi.source.model.Page
import eu.kanade.tachiyomi.source.model.SChapter
import eu.kanade.tachiyomi.source.online.HttpSource
import kotlinx.coroutines.CoroutineScope
import java.util.concurrent.CancellationException
import java.util.concurrent.ExecutionException
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException

internal class PageListFetcher(
    private val source: Source,
    private val fetcher: FetchExecutor,
    private val context: SourceDescriptor,
    val scope: CoroutineScope,
    val chapterInfo: SourceChapter
) {
    @Suppress("NULLABILITY_MISMATCH_BASED_ON_JAVA_ANNOTATIONS")
    fun fetch(): List<ReaderPage> {
        val errorCodes = SourceHelpers.retryErrorCodes

        val sChapter = SChapter.create().apply {
            url = chapterInfo.url
            name = chapterInfo.name
            chapter_number = chapterInfo.chapterNumber
            scanlator = chapterInfo.scanlator
            // A missing upload time becomes 0.
            date_upload = chapterInfo.uploadedAtEpochMillis ?: 0L
        }

        val future = FetchExecutor.executor.submit<List<Page>> { source.getPageList(sChapter) }

        // A timeout cancels the task with interruption. An ExecutionException is unwrapped so
        // callers see the source's own error. An interrupt is re-flagged on the thread and
        // surfaced as a cancellation.
        val pages = try {
            future.get(8000L, TimeUnit.MILLISECONDS)
        } catch (e: TimeoutException) {
            future.cancel(true)
            throw SourceIOException("${source.name} page list timed out", e)
        } catch (e: ExecutionException) {
            throw e.cause ?: e
        } catch (e: InterruptedException) {
            future.cancel(true)
            Thread.currentThread().interrupt()
            throw CancellationException("Page list fetch interrupted").also { it.initCause(e) }
        }

        return pages.map { page ->
            val request = if (source is HttpSource && page.imageUrl != null) {
                runCatching { (source as HttpSource).imageRequest(page) }
                    .onFailure { e -> SourceHelpers.logError("imageRequest", context.packageName, source, error = e) }
                    .getOrNull()
            } else {
                null
            }

            // Precedence is request URL, then image URL, then URI, then page URL, so a page
            // holding only url "p/1" yields "p/1".
            val imageUrl = request?.url?.toString()
                ?: page.imageUrl
                ?: page.uri?.toString()
                ?: page.url

            // A header name sent more than once keeps only one value here.
            val headerMap = if (request != null) request.headers.names().associateWith { name -> request.headers[name].orEmpty() } else emptyMap()
            // imageUrlResolved is false only when the page URL was the fallback.
            ReaderPage(page.index, imageUrl, localPath = null, headerMap, page.url, imageUrlResolved = request != null || page.imageUrl != null || page.uri != null)
        }
    }
}
