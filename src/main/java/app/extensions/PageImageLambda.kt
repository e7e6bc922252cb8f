/*
 * Loads one page image by submitting a PageImageFetchTask to the shared FetchExecutor executor and
 * waiting for its bytes. Each way the wait can end is turned into an error for the caller.
 */
package app.extensions

import app.anilist.ReaderPage
import eu.kanade.tachiyomi.source.model.Page
import eu.kanade.tachiyomi.source.online.HttpSource
import kotlinx.coroutines.CoroutineScope
import java.util.concurrent.CancellationException
import java.util.concurrent.ExecutionException
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException

internal class PageImageLambda(
    private val request: ReaderPage,
    private val owner: FetchExecutor,
    private val source: HttpSource,
    private val page: Page,
    private val cache: ExtensionListLoader,
    private val useCache: Boolean,
    private val error: Throwable?,
) : suspend (CoroutineScope) -> ByteArray {
    override suspend fun invoke(scope: CoroutineScope): ByteArray {
        val future =
            FetchExecutor.executor.submit(
                PageImageFetchTask(
                    owner,
                    source,
                    page,
                    request,
                    cache,
                    useCache,
                    error,
                ),
            )
        return try {
            // future.get blocks the calling thread for up to 25 seconds rather than suspending.
            future.get(25_000L, TimeUnit.MILLISECONDS) as ByteArray
        } catch (t: TimeoutException) {
            future.cancel(true)
            // The index is zero-based, so index 0 is reported as Page 1.
            throw SourceIOException("Page ${request.index + 1} timed out while loading", t)
        } catch (execution: ExecutionException) {
            // Unwraps the task's own exception so callers see it directly.
            throw execution.cause ?: execution
        } catch (interrupted: InterruptedException) {
            future.cancel(true)
            Thread.currentThread().interrupt()
            // Restoring the interrupt flag keeps the interruption visible to later code. On the
            // JVM this CancellationException is the type coroutines treat as cancellation.
            throw CancellationException("Image fetch interrupted").apply { initCause(interrupted) }
        }
    }
}
