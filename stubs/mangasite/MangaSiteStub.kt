// Stands in for a manga web site that an extension reads (tests and the start command): a small HTTP
// server on loopback that keeps its own catalogue (catalogue.json beside this file) and answers its JSON
// API: the list, search, one manga, its chapters, a chapter's pages; the pages are plain placeholder PNGs.
package stubs.mangasite

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.awt.Color
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import javax.imageio.ImageIO
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonArray
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.int
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put

class MangaSiteStub private constructor(private val server: HttpServer) : AutoCloseable {
    val url: String get() = "http://127.0.0.1:${server.address.port}/"

    private val catalogue = Json.parseToJsonElement(MangaSiteStub::class.java.getResource("/mangasite/catalogue.json")!!.readText())
        .let { it as JsonArray }.map { it.jsonObject }
    /** How long each page image takes to send (the start command slows it so that download progress shows). */
    @Volatile var pageDelayMs = 0L
    /** Page image paths that answer 503 once before they are sent (the start command's `fail PATH` step, tests: a retried page). */
    val failOnce: MutableSet<String> = java.util.concurrent.ConcurrentHashMap.newKeySet()
    private val pagesPerChapter = 3
    private val pageSize = 20

    /** Chapters the site published after its catalogue (by slug): the start command's `publish SLUG` step, tests. */
    private val published = java.util.concurrent.ConcurrentHashMap<String, Int>()

    /** The manga publishes one more chapter; gives its number. */
    fun publish(slug: String): Int = find(slug).let { m -> published.merge(slug, 1, Int::plus)!! + m["chapters"]!!.jsonPrimitive.int }

    private fun count(m: JsonObject) = m["chapters"]!!.jsonPrimitive.int + (published[m.str("slug")] ?: 0)

    override fun close() = server.stop(0)

    private fun handle(ex: HttpExchange) {
        val path = ex.requestURI.path.trim('/').split('/')
        val query = ex.requestURI.rawQuery.orEmpty().split('&').filter { '=' in it }
            .associate { it.substringBefore('=') to URLDecoder.decode(it.substringAfter('='), "UTF-8") }
        val (status, body, type) = try {
            when {
                path.take(2) == listOf("api", "list") -> json(page(catalogue, query["page"]?.toIntOrNull() ?: 1))
                path.take(2) == listOf("api", "search") -> json(page(search(query["q"].orEmpty()), query["page"]?.toIntOrNull() ?: 1))
                path.take(2) == listOf("api", "manga") && path.size == 3 -> json(manga(find(path[2])))
                path.take(2) == listOf("api", "manga") && path.size == 4 && path[3] == "chapters" -> json(chapters(find(path[2])))
                path.take(2) == listOf("api", "chapter") && path.size == 4 -> json(pages(find(path[2]), path[3].toInt()))
                path.firstOrNull() == "img" && path.size == 4 && failOnce.remove(path.joinToString("/")) -> Triple(503, ByteArray(0), "text/plain")
                path.firstOrNull() == "img" && path.size == 4 -> Thread.sleep(pageDelayMs).let { Triple(200, image(path[1], path[2].toInt(), path[3].substringBefore('.').toInt()), "image/png") }
                else -> Triple(404, "not found".toByteArray(), "text/plain")
            }
        } catch (e: NoSuchElementException) {
            Triple(404, "not found".toByteArray(), "text/plain")
        }
        ex.responseHeaders.add("Content-Type", type)
        ex.sendResponseHeaders(status, body.size.toLong())
        ex.responseBody.use { it.write(body) }
    }

    private fun json(element: JsonElement) = Triple(200, element.toString().toByteArray(), "application/json")

    private fun JsonObject.str(key: String) = this[key]!!.jsonPrimitive.content

    private fun find(slug: String) = catalogue.first { it.str("slug") == slug }

    /** Every word of the query in the title (case and punctuation ignored). */
    private fun search(q: String): List<JsonObject> {
        val words = q.lowercase().split(Regex("[^\\p{L}\\p{N}]+")).filter { it.isNotEmpty() }
        return catalogue.filter { m -> val title = m.str("title").lowercase(); words.all { it in title } }
    }

    private fun page(items: List<JsonObject>, page: Int) = buildJsonObject {
        put("manga", JsonArray(items.drop((page - 1) * pageSize).take(pageSize).map(::summary)))
        put("hasNextPage", items.size > page * pageSize)
    }

    private fun summary(m: JsonObject) = buildJsonObject {
        put("slug", m.str("slug")); put("title", m.str("title")); put("cover", "${url}img/${m.str("slug")}/0/0.png")
    }

    private fun manga(m: JsonObject) = buildJsonObject {
        summary(m).forEach { (k, v) -> put(k, v) }
        put("author", m.str("author")); put("description", m.str("description")); put("status", m["status"]!!.jsonPrimitive.int)
    }

    /** Chapters newest first, one a week back from a fixed day. */
    private fun chapters(m: JsonObject) = buildJsonArray {
        for (n in count(m) downTo 1) add(buildJsonObject {
            put("number", n); put("name", "Chapter $n"); put("uploaded", 1_700_000_000_000L + n * 604_800_000L)
        })
    }

    private fun pages(m: JsonObject, chapter: Int) = buildJsonArray {
        if (chapter !in 1..count(m)) throw NoSuchElementException()
        for (p in 1..pagesPerChapter) add(JsonPrimitive("${url}img/${m.str("slug")}/$chapter/$p.png"))
    }

    /** A plain placeholder page: a flat colour from the manga, chapter and page. */
    private fun image(slug: String, chapter: Int, page: Int): ByteArray {
        val image = BufferedImage(240, 340, BufferedImage.TYPE_INT_RGB)
        val g = image.createGraphics()
        g.color = Color.getHSBColor((slug.hashCode() and 0xff) / 255f, 0.35f, 0.6f + 0.1f * (page % 4))
        g.fillRect(0, 0, 240, 340)
        g.color = Color.WHITE
        g.fillRect(20, 20 + 40 * (chapter % 7), 200, 12)
        g.dispose()
        return ByteArrayOutputStream().also { ImageIO.write(image, "png", it) }.toByteArray()
    }

    companion object {
        /** The running site (the extension's source reads its address from here). */
        @Volatile @JvmStatic var current: MangaSiteStub? = null
            private set

        /** Starts the site on a free loopback port (once per process; later calls give the running one). */
        @JvmStatic
        @Synchronized
        fun start(): MangaSiteStub = current ?: HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0).let { server ->
            MangaSiteStub(server).also { stub -> server.createContext("/") { stub.handle(it) }; server.start(); current = stub }
        }

        /** A stopped site back, on a new port (the extension's source reads it from current). */
        @JvmStatic
        @Synchronized
        fun restart(): MangaSiteStub = current.let { old -> old?.close(); current = null; start().also { it.pageDelayMs = old?.pageDelayMs ?: 0L } }
    }
}
