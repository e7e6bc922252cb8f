// Stands in for the extension source API (eu.kanade.tachiyomi.source.online), which no registry
// serves: only the members the app calls.
package eu.kanade.tachiyomi.source.online

import eu.kanade.tachiyomi.source.CatalogueSource
import eu.kanade.tachiyomi.source.model.Page
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import rx.Observable

/** A source that reads a web site. */
abstract class HttpSource : CatalogueSource {
    open val client: OkHttpClient get() = defaultClient

    /** The page's image response (the reader reads its bytes). */
    open fun fetchImage(page: Page): Observable<Response> = Observable.fromCallable { client.newCall(imageRequest(page)).execute() }

    /**
     * Sends no source headers, whereas the library's version goes through GET with the source's
     * headers.
     */
    open fun imageRequest(page: Page): Request = Request.Builder().url(page.imageUrl!!).build()

    open suspend fun getImageUrl(page: Page): String = throw UnsupportedOperationException("Not used")
}

private val defaultClient = OkHttpClient()
