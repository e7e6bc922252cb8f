// Stands in for AniList's GraphQL API and its sign-in page (tests and the start command): a small
// HTTP server on loopback that keeps its own data (seed.json beside this file) and answers the
// operations the app's client sends by computing from it; saves and deletes change later answers.
package stubs.anilist

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import kotlin.math.roundToInt
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.buildJsonArray
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.doubleOrNull
import kotlinx.serialization.json.intOrNull
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.put

class AniListStub private constructor(private val server: HttpServer) : AutoCloseable {
    /** The GraphQL endpoint (the app's endpoint setting takes it). */
    val url: String get() = "http://127.0.0.1:${server.address.port}/"
    val port: Int get() = server.address.port
    /** The sign-in page: a link hands the token back through the redirect it is given. */
    val signInUrl: String get() = url + "api/v2/oauth/authorize?response_type=token&redirect_uri=renvono://auth/anilist"

    private val seed = Json.parseToJsonElement(AniListStub::class.java.getResource("/anilist/seed.json")!!.readText()).jsonObject
    private val viewer = seed.obj("viewer").toMutableMap()
    private val media = seed.arr("media").associateBy { it.int("id")!! }
    private val entries = seed.arr("entries").map { it.toMutableMap() }.toMutableList()
    val token: String get() = viewer.str("token")!!

    override fun close() = server.stop(0)

    private fun handle(ex: HttpExchange) {
        if (ex.requestURI.path.startsWith("/covers/")) return cover(ex, ex.requestURI.path.substringAfterLast('/').substringBefore('.').toIntOrNull() ?: 0)
        val (status, body, type) = try {
            when {
                ex.requestURI.path.startsWith("/api/v2/oauth/authorize") -> signInPage(ex.requestURI.rawQuery.orEmpty())
                ex.requestMethod == "POST" -> graphQl(ex)
                else -> Triple(404, "not found", "text/plain")
            }
        } catch (e: ApiError) {
            Triple(e.status, errors(e.status, e.message!!), "application/json")
        } catch (e: Throwable) {
            Triple(500, errors(500, e.toString()), "application/json")
        }
        val bytes = body.toByteArray()
        ex.responseHeaders.add("Content-Type", type)
        // Always 89 here, whereas AniList's X-RateLimit-Remaining falls with each request within
        // its per-minute limit.
        ex.responseHeaders.add("X-RateLimit-Remaining", "89")
        ex.sendResponseHeaders(status, bytes.size.toLong())
        ex.responseBody.use { it.write(bytes) }
    }

    private fun signInPage(rawQuery: String): Triple<Int, String, String> {
        val params = rawQuery.split('&').filter { '=' in it }.associate { it.substringBefore('=') to URLDecoder.decode(it.substringAfter('='), "UTF-8") }
        // Any client_id and other parameters are ignored and the token is handed back at once,
        // whereas AniList's authorize page needs a registered client_id and the user's sign-in and
        // approval before it redirects.
        val back = (params["redirect_uri"] ?: "renvono://auth/anilist") + "#access_token=$token&token_type=Bearer&expires_in=31536000"
        return Triple(200, "<html><body><h1>Sign in to AniList (stand-in)</h1><a id=\"authorize\" href=\"$back\">Authorize</a></body></html>", "text/html")
    }

    private fun graphQl(ex: HttpExchange): Triple<Int, String, String> {
        val request = Json.parseToJsonElement(ex.requestBody.readBytes().decodeToString()).jsonObject
        val query = request.str("query")!!
        val variables = request["variables"] as? JsonObject ?: JsonObject(emptyMap())
        // Arguments written as name: $variable take that variable's value.
        val args = Regex("""(\w+):\s*\$(\w+)""").findAll(query).associate { it.groupValues[1] to variables[it.groupValues[2]] }
            .filterValues { it != null && it !is JsonNull }.mapValues { it.value!! }
        val bearer = ex.requestHeaders.getFirst("Authorization")?.removePrefix("Bearer ")
        if (bearer != null && bearer != token) throw ApiError(401, "Invalid token")
        val signedIn = bearer != null
        // Only the first field after the first brace is answered, and only arguments bound to
        // variables are read (an inline sort or type: MANGA aside). A GraphQL server parses the
        // whole document, answering every root field and reading inline literal arguments too.
        val root = Regex("""\{\s*(\w+)""").find(query)!!.groupValues[1]
        // Only the first key of a sort list is used, whereas AniList orders by each key of the
        // list in turn.
        val sort = args["sort"]?.let { it.jsonArray.first().content() } ?: Regex("""sort:\s*\[?\s*(\w+)""").find(query)?.groupValues?.get(1)
        val answer: JsonElement = synchronized(this) {
            if (root in setOf("Viewer", "UpdateUser", "MediaListCollection", "SaveMediaListEntry", "DeleteMediaListEntry") && !signedIn) throw ApiError(401, "Invalid token")
            when (root) {
                "Viewer" -> viewerJson()
                "UpdateUser" -> {
                    args["titleLanguage"]?.let { viewer["titleLanguage"] = it }
                    args["scoreFormat"]?.let { viewer["scoreFormat"] = it }
                    args["customLists"]?.let { viewer["customLists"] = JsonArray(it.jsonArray.map { n -> JsonPrimitive(n.content()!!.trim()) }.filter { n -> n.content!!.isNotEmpty() }.distinct()) }
                    viewerJson()
                }
                "Media" -> {
                    val id = args["id"]?.int()
                    val idMal = args["idMal"]?.int()
                    val found = media.values.firstOrNull { (id != null && it.int("id") == id) || (idMal != null && it.int("idMal") == idMal) }
                        ?: throw ApiError(404, "Not Found.")
                    mediaJson(found, signedIn, args, args["format"]?.content())
                }
                "Page" -> page(filter(media.values.toList(), args, query), sort, args) { mediaJson(it, signedIn, emptyMap(), null) }
                "Staff" -> {
                    val search = args["search"]?.content().orEmpty().lowercase()
                    val name = media.values.flatMap { it.strings("staff") }.firstOrNull { it.lowercase().contains(search) }
                    if (name == null) JsonNull else buildJsonObject {
                        put("name", buildJsonObject { put("full", name) })
                        put("staffMedia", page(media.values.filter { name in it.strings("staff") }, "POPULARITY_DESC", args, "nodes") { mediaJson(it, signedIn, emptyMap(), null) })
                    }
                }
                "MediaTagCollection" -> seed["tags"]!!
                "MediaListCollection" -> buildJsonObject {
                    val lists = entries.groupBy { it.str("status")!! }.map { (status, list) -> Triple(status, false, list) } +
                        viewer.strings("customLists").map { name -> Triple(name, true, entries.filter { name in it.strings("customLists") }) }
                    put("lists", JsonArray(lists.filter { it.third.isNotEmpty() }.map { (name, custom, list) ->
                        buildJsonObject {
                            put("name", name); put("isCustomList", custom)
                            put("entries", JsonArray(list.map { entryJson(it, args["format"]?.content(), withMedia = true) }))
                        }
                    }))
                }
                "SaveMediaListEntry" -> entryJson(save(args), null, withMedia = false)
                "DeleteMediaListEntry" -> buildJsonObject { put("deleted", entries.removeIf { it.int("id") == args["id"]?.int() }) }
                else -> throw ApiError(400, "Cannot query field \"$root\" on type \"Query\".")
            }
        }
        // The answer holds every field built for it, whatever selection set the query names,
        // whereas a GraphQL server returns only the fields selected.
        return Triple(200, buildJsonObject { put("data", buildJsonObject { put(root, answer) }) }.toString(), "application/json")
    }

    private fun save(args: Map<String, JsonElement>): MutableMap<String, JsonElement> {
        val mediaId = args["mediaId"]?.int() ?: entries.firstOrNull { it.int("id") == args["id"]?.int() }?.int("mediaId") ?: throw ApiError(400, "validation")
        if (mediaId !in media) throw ApiError(404, "Not Found.")
        val entry = entries.firstOrNull { it.int("mediaId") == mediaId } ?: mutableMapOf<String, JsonElement>(
            "id" to JsonPrimitive((entries.maxOfOrNull { it.int("id")!! } ?: 9000) + 1), "mediaId" to JsonPrimitive(mediaId),
            "status" to JsonPrimitive("PLANNING"), "progress" to JsonPrimitive(0), "score" to JsonPrimitive(0),
        ).also { entries.add(it) }
        for (key in listOf("status", "progress", "notes", "private", "hiddenFromStatusLists", "customLists")) args[key]?.let { entry[key] = it }
        args["score"]?.let { entry["score"] = JsonPrimitive(fromFormat((it as JsonPrimitive).doubleOrNull ?: 0.0, viewer.str("scoreFormat")!!)) }
        entry["updatedAt"] = JsonPrimitive(System.currentTimeMillis() / 1000)
        return entry
    }

    private fun filter(all: List<JsonObject>, args: Map<String, JsonElement>, query: String): List<JsonObject> = all.filter { m ->
        val search = args["search"]?.content()?.lowercase()
        (search == null || titles(m).any { it.contains(search) }) &&
            args["genre_in"]?.jsonArray?.all { g -> g.content() in m.strings("genres") } != false &&
            args["tag_in"]?.jsonArray?.all { t -> t.content() in m.strings("tags") } != false &&
            listOf("format", "status", "season", "seasonYear", "countryOfOrigin").all { k -> args[k] == null || args[k]!!.content() == m[k]?.content() } &&
            (args["isAdult"]?.let { (it as JsonPrimitive).booleanOrNull == m.bool("isAdult") } ?: true) &&
            ("type: MANGA" !in query || m.str("type") != "ANIME")
    }

    private fun page(items: List<JsonObject>, sort: String?, args: Map<String, JsonElement>, key: String = "media", render: (JsonObject) -> JsonElement): JsonObject {
        val list = sorted(items, sort, args["search"]?.content()?.lowercase())
        val pageNo = args["page"]?.int() ?: 1
        val perPage = (args["perPage"]?.int() ?: 50).coerceIn(1, 50)
        val slice = list.drop((pageNo - 1) * perPage).take(perPage)
        return buildJsonObject {
            put("pageInfo", buildJsonObject { put("currentPage", pageNo); put("hasNextPage", list.size > pageNo * perPage); put("total", list.size) })
            put(key, JsonArray(slice.map(render)))
        }
    }

    private fun sorted(list: List<JsonObject>, sort: String?, search: String?): List<JsonObject> = when (sort) {
        "SEARCH_MATCH" -> list.sortedWith(compareByDescending<JsonObject> { m ->
            titles(m).maxOfOrNull { t -> if (search == null) 0 else if (t == search) 3 else if (t.startsWith(search)) 2 else 1 } ?: 0
        }.thenByDescending { it.int("popularity") })
        "RATING" -> list.sortedByDescending { it.int("rating") ?: 0 }
        "SCORE_DESC" -> list.sortedByDescending { it.int("averageScore") ?: 0 }
        "TRENDING_DESC" -> list.sortedByDescending { it.int("trending") ?: 0 }
        "TITLE_ROMAJI" -> list.sortedBy { it.obj("title").str("romaji") }
        "START_DATE_DESC" -> list.sortedByDescending { it.int("startYear") ?: 0 }
        else -> list.sortedByDescending { it.int("popularity") ?: 0 }
    }

    private fun titles(m: JsonObject) = (m.obj("title").values.mapNotNull { it.content() } + m.strings("synonyms")).map { it.lowercase() }

    private fun viewerJson() = buildJsonObject {
        put("id", viewer["id"]!!); put("name", viewer["name"]!!)
        put("avatar", buildJsonObject { put("large", viewer["avatar"] ?: JsonNull) }); put("bannerImage", viewer["bannerImage"] ?: JsonNull)
        put("options", buildJsonObject { put("titleLanguage", viewer["titleLanguage"]!!) })
        put("mediaListOptions", buildJsonObject {
            put("scoreFormat", viewer["scoreFormat"]!!)
            put("mangaList", buildJsonObject { put("customLists", viewer["customLists"]!!) })
        })
        put("statistics", buildJsonObject { put("manga", mangaStatistics()) })
    }

    /** Viewer.statistics.manga as AniList computes it: from the list entries and their media (scores on the 100-point scale). */
    private fun mangaStatistics() = buildJsonObject {
        val listed = entries.filter { media.containsKey(it.int("mediaId")) }
        val scores = listed.mapNotNull { it.int("score")?.takeIf { s -> s > 0 } }
        fun counts(key: String, values: (Map<String, JsonElement>) -> List<String>) = JsonArray(
            listed.flatMap(values).groupingBy { it }.eachCount().entries.sortedByDescending { it.value }.map { (v, n) ->
                buildJsonObject { if (key == "tag") put("tag", buildJsonObject { put("name", v) }) else put(key, v); put("count", n) }
            })
        put("count", listed.size)
        put("meanScore", if (scores.isEmpty()) 0.0 else scores.average())
        put("chaptersRead", listed.sumOf { it.int("progress") ?: 0 })
        put("statuses", counts("status") { listOfNotNull(it.str("status")) })
        put("formats", counts("format") { listOfNotNull(media[it.int("mediaId")]!!.str("format")) })
        put("genres", counts("genre") { media[it.int("mediaId")]!!.strings("genres") })
        put("tags", counts("tag") { media[it.int("mediaId")]!!.strings("tags") })
    }

    /** A media as the Media type answers it; a recommended one (nested) comes without its own recommendations. */
    private fun mediaJson(m: JsonObject, signedIn: Boolean, args: Map<String, JsonElement>, format: String?, nested: Boolean = false): JsonObject = buildJsonObject {
        for (key in listOf("id", "idMal", "description", "bannerImage", "chapters", "volumes", "format", "status", "averageScore", "popularity",
            "genres", "synonyms", "isAdult", "countryOfOrigin", "season", "seasonYear", "updatedAt")) put(key, m[key] ?: JsonNull)
        val title = m.obj("title")
        put("title", JsonObject(title + ("userPreferred" to (title[preferredTitleKey()] ?: title["romaji"]!!))))
        // Always MANGA here, even for a seed entry of type ANIME that a Page query without type:
        // MANGA lets through, whereas AniList reports each media's own type.
        put("type", "MANGA")
        put("siteUrl", "${url}manga/${m.int("id")}")
        put("coverImage", buildJsonObject { put("large", "${url}covers/${m.int("id")}.png") })
        put("startDate", buildJsonObject { put("year", m["startYear"] ?: JsonNull) })
        put("endDate", buildJsonObject { put("year", m["endYear"] ?: JsonNull) })
        put("staff", buildJsonObject { put("nodes", JsonArray(m.strings("staff").map { buildJsonObject { put("name", buildJsonObject { put("full", it) }) } })) })
        put("tags", JsonArray(m.strings("tags").map { name -> seed.arr("tags").firstOrNull { it.str("name") == name } ?: buildJsonObject { put("name", name) } }))
        put("relations", buildJsonObject {
            put("edges", JsonArray(m.arr("relations").mapNotNull { r -> media[r.int("id")]?.let { buildJsonObject { put("relationType", r["type"]!!); put("node", brief(it)) } } }))
        })
        if (!nested) put("recommendations", page(m.arr("recommendations").filter { it.int("id") in media }, "RATING", args, "nodes") { r ->
            buildJsonObject { put("rating", r["rating"]!!); put("mediaRecommendation", mediaJson(media[r.int("id")]!!, false, emptyMap(), null, nested = true)) }
        })
        put("mediaListEntry", entries.firstOrNull { signedIn && it.int("mediaId") == m.int("id") }?.let { entryJson(it, format, withMedia = false) } ?: JsonNull)
    }

    private fun brief(m: JsonObject) = buildJsonObject { put("id", m["id"]!!); put("title", m["title"]!!) }

    private fun entryJson(e: Map<String, JsonElement>, format: String?, withMedia: Boolean) = buildJsonObject {
        for (key in listOf("id", "mediaId", "status", "progress", "notes", "private", "hiddenFromStatusLists", "updatedAt")) put(key, e[key] ?: JsonNull)
        put("score", toFormat(e.int("score") ?: 0, format ?: viewer.str("scoreFormat")!!))
        val on = e.strings("customLists")
        put("customLists", buildJsonArray { viewer.strings("customLists").forEach { n -> add(buildJsonObject { put("name", n); put("enabled", n in on) }) } })
        if (withMedia) put("media", mediaJson(media[e.int("mediaId")]!!, true, emptyMap(), format))
    }

    private fun preferredTitleKey() = when (viewer.str("titleLanguage")?.substringBefore('_')) { "ENGLISH" -> "english"; "NATIVE" -> "native"; else -> "romaji" }

    private class ApiError(val status: Int, message: String) : Exception(message)

    private fun errors(status: Int, message: String) =
        buildJsonObject { put("errors", buildJsonArray { add(buildJsonObject { put("message", message); put("status", status) }) }); put("data", JsonNull) }.toString()

    /** A media's cover: a plain placeholder, one dark flat colour per media so the white titles over it stay readable. */
    private fun cover(ex: HttpExchange, id: Int) {
        val image = java.awt.image.BufferedImage(230, 325, java.awt.image.BufferedImage.TYPE_INT_RGB)
        image.createGraphics().apply { color = java.awt.Color.getHSBColor((id * 37 % 100) / 100f, 0.55f, 0.45f); fillRect(0, 0, 230, 325); dispose() }
        val bytes = java.io.ByteArrayOutputStream().also { javax.imageio.ImageIO.write(image, "png", it) }.toByteArray()
        ex.responseHeaders.add("Content-Type", "image/png")
        ex.sendResponseHeaders(200, bytes.size.toLong())
        ex.responseBody.use { it.write(bytes) }
    }

    companion object {
        /** Starts the stand-in on a free loopback port, or on the given one (a test brings it back where it was). */
        @JvmStatic @JvmOverloads
        fun start(port: Int = 0): AniListStub {
            val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0)
            return AniListStub(server).also { stub -> server.createContext("/") { stub.handle(it) }; server.start() }
        }

        /** A 100-point score in a score format (AniList's ScoreFormat names). */
        fun toFormat(raw: Int, format: String): Double = when (format) {
            "POINT_100" -> raw.toDouble()
            "POINT_10_DECIMAL" -> raw / 10.0
            "POINT_5" -> (raw / 20.0).roundToInt().toDouble()
            "POINT_3" -> if (raw == 0) 0.0 else if (raw <= 35) 1.0 else if (raw <= 60) 2.0 else 3.0
            else -> (raw / 10.0).roundToInt().toDouble()
        }

        fun fromFormat(value: Double, format: String): Int = when (format) {
            "POINT_100" -> value.roundToInt()
            "POINT_5" -> (value * 20).roundToInt()
            "POINT_3" -> listOf(0, 35, 60, 85)[value.roundToInt().coerceIn(0, 3)]
            else -> (value * 10).roundToInt()
        }
    }
}

private fun JsonElement.content(): String? = (this as? JsonPrimitive)?.takeIf { it !is JsonNull }?.content
private fun JsonElement.int(): Int? = (this as? JsonPrimitive)?.intOrNull
private fun Map<String, JsonElement>.obj(key: String) = this[key] as JsonObject
private fun Map<String, JsonElement>.arr(key: String) = (this[key] as? JsonArray).orEmpty().map { it.jsonObject }
private fun Map<String, JsonElement>.str(key: String) = this[key]?.content()
private fun Map<String, JsonElement>.int(key: String) = this[key]?.int()
private fun Map<String, JsonElement>.bool(key: String) = (this[key] as? JsonPrimitive)?.booleanOrNull
private fun Map<String, JsonElement>.strings(key: String) = (this[key] as? JsonArray).orEmpty().mapNotNull { it.content() }
