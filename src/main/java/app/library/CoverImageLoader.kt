/*
 * Loads one reader page image as a cover source. It reads the media, chapter, page and retry count
 * from the page model and passes them, with a callback and a lambda built on this loader, to
 * CacheManager.fetchCover. It decodes the returned bytes using the file system from the Coil
 * options.
 */
package app.library

import app.cover.CoverOrigin
import app.cover.CoverSource
import app.cover.CoverSourceResult
import app.imageload.ImageDecoder
import coil3.request.Options
import app.tasks.CoverCallback
import okio.Buffer

internal class CoverImageLoader(private val config: ReaderPageImageModel, private val contextHolder: AppContainer, private val sourceHolder: Options) : CoverSource {
    // The load's container and page model, as LibraryJobLambda variant 1 reads them (RemoteLoadTask).
    val owner: AppContainer get() = contextHolder
    val request: ReaderPageImageModel get() = config

    override suspend fun load(): CoverSourceResult {
        val application = contextHolder.application
        val mediaId = config.mediaId
        val chapter = config.chapter
        val page = config.page
        // Only retry attempt 0 counts as a first attempt, so every retry passes false.
        val isFirstAttempt = config.retryAttempt == 0
        val callback = CoverCallback(3, this)
        val lambda = LibraryJobLambda(this, 1)
        val result = CacheManager.fetchCover(application, mediaId, chapter, page, isFirstAttempt, callback, lambda)
        // Bytes marked fromCache are reported with DISK origin, and all other bytes with NETWORK
        // origin.
        return CoverSourceResult(
            ImageDecoder.decode(Buffer().write(result.bytes), sourceHolder.fileSystem),
            null,
            if (result.fromCache) CoverOrigin.DISK else CoverOrigin.NETWORK
        )
    }
}
