/*
 * Maps the container and the page model onto the names the page loader reads: repository is the
 * container's downloadStore, query is the model's source, and options is its page.
 * RepositoryIoLambda runs as a coroutine block and resolves the page's bytes through that
 * repository.
 */
package app.library

import app.anilist.ReaderPage
import app.anilist.SourceDescriptor
import app.repository2.SourceRepository
import kotlinx.coroutines.CoroutineScope

/**
 * A reader page's image load as LibraryJobLambda variant 1 reads it: the CoverImageLoader, its container's source
 * repository, and the page model's source (query) and page (options).
 */
internal typealias RemoteLoadTask = CoverImageLoader

internal val AppContainer.repository: SourceRepository get() = downloadStore
internal val ReaderPageImageModel.query: SourceDescriptor get() = source
internal val ReaderPageImageModel.options: ReaderPage get() = page

/** The page's bytes through its source (LibraryJobLambda variant 1 runs it on the IO dispatcher). */
internal class RepositoryIoLambda(
    private val repository: SourceRepository, private val query: SourceDescriptor, private val options: ReaderPage, continuation: Any?,
) : suspend (CoroutineScope) -> Any? {
    /**
     * The bytes come back typed as Any?, so the caller casts the result.
     */
    override suspend fun invoke(scope: CoroutineScope): Any? = repository.resolvePage(query, options)
}
