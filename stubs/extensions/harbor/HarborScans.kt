// Stands in for an extension's source (the class an installed extension package declares): written against
// the extension source API in stubs/tachiyomi, it reads the manga site stand-in (stubs/mangasite) over OkHttp.
package stubs.extensions.harbor

import eu.kanade.tachiyomi.network.NetworkHelper
import eu.kanade.tachiyomi.source.model.FilterList
import eu.kanade.tachiyomi.source.model.MangasPage
import eu.kanade.tachiyomi.source.model.Page
import eu.kanade.tachiyomi.source.model.SChapter
import eu.kanade.tachiyomi.source.model.SManga
import eu.kanade.tachiyomi.source.online.HttpSource
import java.net.URLEncoder
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.boolean
import kotlinx.serialization.json.float
import kotlinx.serialization.json.int
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.long
import okhttp3.OkHttpClient
import okhttp3.Request
import rx.Observable
import stubs.mangasite.MangaSiteStub

class HarborScans : HttpSource() {
    /**
     * Fixed here, whereas Tachiyomi's HttpSource derives the id from a hash of name, lang and
     * version; it is the id the repository index lists.
     */
    override val id = 4_210_001L
    override val name = "Harbor Scans"
    override val lang = "en"

    private val baseUrl: String get() = MangaSiteStub.start().url
    /**
     * A bare OkHttpClient, whereas HttpSource's default client is the app's network client with
     * its interceptors.
     */
    override val client = OkHttpClient()

    private fun get(path: String): JsonElement =
        client.newCall(Request.Builder().url(baseUrl + path).header("User-Agent", NetworkHelper.defaultUserAgent()).build()).execute().use { response ->
            check(response.isSuccessful) { "HTTP ${response.code}" }
            Json.parseToJsonElement(response.body!!.string())
        }

    private fun JsonObject.str(key: String) = this[key]?.jsonPrimitive?.content

    private fun manga(json: JsonObject) = SManga.create().apply {
        url = "/" + json.str("slug"); title = json.str("title")!!; thumbnail_url = json.str("cover")
        description = json.str("description"); author = json.str("author"); status = json["status"]?.jsonPrimitive?.int ?: 0
    }

    private fun mangasPage(json: JsonElement) =
        MangasPage(json.jsonObject["manga"]!!.jsonArray.map { manga(it.jsonObject) }, json.jsonObject["hasNextPage"]!!.jsonPrimitive.boolean)

    override fun getFilterList() = FilterList()

    fun fetchPopularManga(page: Int): Observable<MangasPage> = Observable.fromCallable { mangasPage(get("api/list?page=$page")) }

    override fun fetchSearchManga(page: Int, query: String, filters: FilterList): Observable<MangasPage> =
        Observable.fromCallable { mangasPage(get("api/search?q=${URLEncoder.encode(query, "UTF-8")}&page=$page")) }

    override fun fetchMangaDetails(manga: SManga): Observable<SManga> = Observable.fromCallable { manga(get("api/manga${manga.url}").jsonObject) }

    override fun fetchChapterList(manga: SManga): Observable<List<SChapter>> = Observable.fromCallable {
        get("api/manga${manga.url}/chapters").jsonArray.map { it.jsonObject }.map { c ->
            SChapter.create().apply {
                val n = c["number"]!!.jsonPrimitive.int
                url = "${manga.url}/$n"; name = c.str("name")!!; chapter_number = c["number"]!!.jsonPrimitive.float
                date_upload = c["uploaded"]!!.jsonPrimitive.long
            }
        }
    }

    override fun getPageList(chapter: SChapter): List<Page> =
        get("api/chapter${chapter.url}").jsonArray.mapIndexed { i, image -> Page(i, "$baseUrl#page$i", image.jsonPrimitive.content) }
}
