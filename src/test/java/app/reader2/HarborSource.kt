/*
 * A fake HttpSource for the reader tests that makes no network calls. Search and chapter lists are
 * empty and details echo the manga passed in. Every chapter has three pages whose image URLs point
 * at the loopback address. Each image fetch answers with a freshly encoded PNG in a synthetic 200
 * response. Setting failPages makes the page-list call throw, which is how the tests reach the
 * reader's error page.
 */
package app.reader2

import android.graphics.Bitmap
import eu.kanade.tachiyomi.source.model.FilterList
import eu.kanade.tachiyomi.source.model.MangasPage
import eu.kanade.tachiyomi.source.model.Page
import eu.kanade.tachiyomi.source.model.SChapter
import eu.kanade.tachiyomi.source.model.SManga
import eu.kanade.tachiyomi.source.online.HttpSource
import java.io.ByteArrayOutputStream
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import rx.Observable

/** A bound source for the reader tests: three placeholder pages a chapter. */
internal class HarborSource : HttpSource() {
    var failPages = false
    override val id = 11L
    override val name = "Harbor Scans"
    override val lang = "en"
    override fun getFilterList() = FilterList()
    override fun fetchSearchManga(page: Int, query: String, filters: FilterList) = Observable.just(MangasPage(emptyList(), false))
    override fun fetchMangaDetails(manga: SManga): Observable<SManga> = Observable.just(manga)
    override fun fetchChapterList(manga: SManga): Observable<List<SChapter>> = Observable.just(emptyList())
    override fun getPageList(chapter: SChapter): List<Page> {
        if (failPages) throw IllegalStateException("HTTP 404")
        return (0..2).map { Page(it, chapter.url + "/$it", "http://127.0.0.1/harbor${chapter.url}/$it.png") }
    }
    override fun fetchImage(page: Page): Observable<Response> = Observable.fromCallable {
        // imageUrl is always set by getPageList above; the response carries a request for that
        // URL.
        Response.Builder().request(Request.Builder().url(page.imageUrl!!).build()).protocol(Protocol.HTTP_1_1).code(200).message("OK")
            .body(png().toResponseBody("image/png".toMediaType())).build()
    }
}

/**
 * An 8 by 12 blank ARGB bitmap compressed as lossless PNG, encoded anew on every call.
 */
private fun png(): ByteArray =
    ByteArrayOutputStream().also { Bitmap.createBitmap(8, 12, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }.toByteArray()
