/*
 * Loads a single reader page: invoking the task suspends on the repository's resolvePage for the
 * stored source and page, and returns the bytes it produces.
 */
package app.library

import app.anilist.ReaderPage
import app.anilist.SourceDescriptor
import app.repository2.SourceRepository
import kotlin.coroutines.Continuation

/** One page image's load (IoSuspendTask runs it on the IO dispatcher): the repository resolves the page's bytes. */
class PageLoadTask(
    private val repository: SourceRepository,
    private val source: SourceDescriptor,
    private val page: ReaderPage,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) {
    suspend operator fun invoke(): ByteArray = repository.resolvePage(source, page)
}
