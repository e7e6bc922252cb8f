/*
 * Wraps one call to FetchExecutor.fetchPage as a parameterless suspend function. It captures every
 * argument, including a non-null error, so the retry can be passed around and run later.
 */
package app.extensions

import app.anilist.ReaderPage
import eu.kanade.tachiyomi.source.model.Page
import eu.kanade.tachiyomi.source.online.HttpSource

internal class PageFetchRetryLambda(
    private val owner: FetchExecutor,
    private val source: HttpSource,
    private val page: Page,
    private val request: ReaderPage,
    private val cache: ExtensionListLoader,
    private val useCache: Boolean,
    private val error: Throwable,
) : suspend () -> Any? {
    override suspend fun invoke(): Any? = owner.fetchPage(source, page, request, cache, useCache, error)
}
