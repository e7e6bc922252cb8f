/*
 * Each public call builds a GraphQL text from the shared field fragments, hands it to send, which
 * chooses the token, drops null variables and turns the rest into JSON, and then reads the
 * answer's root field with the private parsers media, entry, viewer and recommendations. The
 * parsers go through the obj, arr, str, int and bool accessors, which give null or empty for
 * missing or mistyped fields, so absent optional data never throws; only the required ids (and the
 * root objects some calls demand with !!) throw when missing. The client holds no state of its own
 * beyond the token store it reads on each call.
 */
package app.anilist2

import app.anilist.AnilistListEntry
import app.anilist.AnilistMedia
import app.anilist.AnilistMediaPage
import app.anilist.AnilistMediaTag
import app.anilist.AnilistRecommendation
import app.anilist.AnilistTitle
import app.anilist.AnilistTitleLanguage
import app.anilist.ListStatus
import app.anilist.SortOrder
import app.anilist.SourceManga
import app.library.BROWSE_SECTION_POPULAR_MANHWA
import app.library.BROWSE_SECTION_TOP_MANGA
import app.library.BROWSE_SECTION_TRENDING
import app.library.TokenStore
import app.network.GraphQlClient
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.doubleOrNull
import kotlinx.serialization.json.intOrNull
import kotlinx.serialization.json.longOrNull

/**
 * The AniList client: each member sends one GraphQL query or mutation through apiDispatch and parses
 * the answer into the app.anilist models. A call sends the token it is given, else the stored one.
 * The browse and search calls' locale (the app language) is not sent: they use the stored token; in
 * fetchMediaDetails and getMediaRecommendations it stands in the token slot (their callers in AniListSyncQueue have none in the build).
 *
 * The members that take one of this package's continuation classes are the entry those classes
 * re-enter when resumed: they hand back the outcome of the step that finished.
 */
class AniListClient(private val graphQl: GraphQlClient, private val session: TokenStore) {

    /**
     * Throws when the answer has no Viewer object; viewer then fills in the language and
     * score-format fallbacks.
     */
    suspend fun getViewer(token: String?): CacheRequest =
        viewer(send(token, "query { Viewer { $VIEWER } }").obj("Viewer")!!)

    /**
     * A null preference is dropped by send, so UpdateUser changes only the settings given and
     * answers with the full viewer fields.
     */
    suspend fun updateUserPreferences(token: String?, titleLanguage: AnilistTitleLanguage?, scoreFormat: SortOrder?): CacheRequest =
        viewer(send(token, "mutation(\$titleLanguage: UserTitleLanguage, \$scoreFormat: ScoreFormat) { UpdateUser(titleLanguage: \$titleLanguage, scoreFormat: \$scoreFormat) { $VIEWER } }",
            "titleLanguage" to titleLanguage, "scoreFormat" to scoreFormat).obj("UpdateUser")!!)

    /** Replaces the viewer's custom manga lists; returns the names AniList kept. */
    suspend fun updateCustomLists(token: String?, newCustomLists: List<String>?): List<String> =
        strings(send(token, "mutation(\$lists: [String]) { UpdateUser(mangaListOptions: { customLists: \$lists }) { $VIEWER } }", "lists" to newCustomLists)
            .obj("UpdateUser")?.obj("mediaListOptions")?.obj("mangaList")?.get("customLists"))

    /** The user's whole manga list: each media with its entry (an entry in several lists comes once). */
    suspend fun getMangaListEntries(token: String?, userId: Int?, scoreFormat: SortOrder?): List<Pair<AnilistMedia, AnilistListEntry>> =
        send(token, "query(\$userId: Int, \$format: ScoreFormat) { MediaListCollection(userId: \$userId, type: MANGA) { lists { entries { ${entryFields("\$format")} media { $MEDIA } } } } }",
            "userId" to userId, "format" to scoreFormat)
            .obj("MediaListCollection")?.arr("lists").orEmpty().flatMap { it.arr("entries") }
            .distinctBy { it.int("id") }.map { media(it.obj("media")!!) to entry(it) }

    /**
     * The same Media query as getMangaByMalId, with the argument name swapped; a missing media or
     * a 404 gives null.
     */
    suspend fun getMangaById(id: Int, token: String?): AnilistMedia? = findMedia(token, "id", id)

    suspend fun getMangaByMalId(idMal: Int, token: String?): AnilistMedia? = findMedia(token, "idMal", idMal)

    /**
     * page and perPage page only the nested recommendations; the media itself is always one.
     * mediaListEntry is absent when the viewer has no entry, which gives a null entry in the
     * response.
     */
    suspend fun fetchMediaDetails(id: Int, locale: String?, scoreFormat: SortOrder?, page: Int, perPage: Int): MediaDetailsResponse {
        // Throws when AniList answers without a Media object.
        val media = send(locale, "query(\$id: Int, \$format: ScoreFormat, \$page: Int, \$perPage: Int) { Media(id: \$id, type: MANGA) { $MEDIA mediaListEntry { ${entryFields("\$format")} } $RECOMMENDATIONS } }",
            "id" to id, "format" to scoreFormat, "page" to page, "perPage" to perPage).obj("Media")!!
        return MediaDetailsResponse(media(media), media.obj("mediaListEntry")?.let(::entry), recommendations(media))
    }

    /**
     * Selects only the id besides the recommendations, so no score format is needed here.
     */
    suspend fun getMediaRecommendations(mediaId: Int, page: Int, perPage: Int, locale: String?): RecommendationPage =
        recommendations(send(locale, "query(\$id: Int, \$page: Int, \$perPage: Int) { Media(id: \$id, type: MANGA) { id $RECOMMENDATIONS } }",
            "id" to mediaId, "page" to page, "perPage" to perPage).obj("Media")!!)

    /**
     * Sent with the stored token; a tag without a name becomes an empty string and a missing
     * isAdult counts as false.
     */
    suspend fun getMediaTags(): List<AnilistMediaTag> =
        send(null, "query { MediaTagCollection { name category isAdult } }").arr("MediaTagCollection")
            .map { AnilistMediaTag(it.str("name").orEmpty(), it.str("category"), it.bool("isAdult") ?: false) }

    /** A text search, best match first. */
    suspend fun searchMangaByQuery(query: String?, page: Int, perPage: Int, locale: String?, includeAdult: Boolean): AnilistMediaPage =
        mediaPage(null, "\$search: String, \$isAdult: Boolean", "search: \$search, isAdult: \$isAdult, sort: [SEARCH_MATCH]", page, perPage,
            "search" to query, "isAdult" to false.takeUnless { includeAdult })

    /** Browse with filters in sort's order (most popular first without one; a query narrows it by title). */
    suspend fun browseMangaPage(
        query: String?, genres: Collection<String>?, tags: Collection<String>?, format: String?, status: String?, season: String?,
        seasonYear: Int?, languageFilters: List<String>?, page: Int, perPage: Int, locale: String?, includeAdult: Boolean,
        sort: String? = null, countryOfOrigin: String? = null,
    ): AnilistMediaPage = mediaPage(null,
        "\$search: String, \$genres: [String], \$tags: [String], \$format: MediaFormat, \$status: MediaStatus, \$season: MediaSeason, \$seasonYear: Int, \$isAdult: Boolean, \$sort: [MediaSort], \$countryOfOrigin: CountryCode",
        "search: \$search, genre_in: \$genres, tag_in: \$tags, format: \$format, status: \$status, season: \$season, seasonYear: \$seasonYear, isAdult: \$isAdult, sort: \$sort, countryOfOrigin: \$countryOfOrigin",
        page, perPage, "search" to query, "genres" to genres?.toList()?.ifEmpty { null }, "tags" to tags?.toList()?.ifEmpty { null },
        "format" to format, "status" to status, "season" to season, "seasonYear" to seasonYear, "isAdult" to false.takeUnless { includeAdult },
        "sort" to listOf(sort ?: "POPULARITY_DESC"), "countryOfOrigin" to countryOfOrigin)

    /** The first page of titles a query finds in sort's order (BrowseSortLambda; refresh asks past any cache, which this has none of). */
    @Suppress("UNUSED_PARAMETER")
    suspend fun searchManga(sort: String, query: String, refresh: Boolean): List<AnilistMedia> =
        browseMangaPage(query.ifBlank { null }, null, null, null, null, null, null, null, 1, 50, null, false, sort).media

    /** One page of a browse landing section: trending, most popular, most popular from Korea, or top scored. */
    suspend fun fetchBrowseSection(locale: String?, section: String, page: Int, includeAdult: Boolean): List<AnilistMedia> {
        // Trending and top sections get their own sorts; the manhwa section and any unknown name
        // sort by popularity.
        val sort = when (section) { BROWSE_SECTION_TRENDING -> "TRENDING_DESC"; BROWSE_SECTION_TOP_MANGA -> "SCORE_DESC"; else -> "POPULARITY_DESC" }
        // Always 20 per page. countryOfOrigin is sent only for the manhwa section and isAdult only
        // when adult titles are excluded: with includeAdult true the variable is null, send drops
        // it, and no adult filter applies.
        return mediaPage(null, "\$sort: [MediaSort], \$countryOfOrigin: CountryCode, \$isAdult: Boolean",
            "sort: \$sort, countryOfOrigin: \$countryOfOrigin, isAdult: \$isAdult", page, 20, "sort" to listOf(sort),
            "countryOfOrigin" to "KR".takeIf { section == BROWSE_SECTION_POPULAR_MANHWA }, "isAdult" to false.takeUnless { includeAdult }).media
    }

    /** The manga of the staff member who best matches the name, most popular first. */
    suspend fun getStaffManga(staffName: String?, languageFilters: List<String>?, page: Int, perPage: Int, locale: String?): AnilistMediaPage {
        // Staff(search:) resolves the name to a single staff member, and its staffMedia connection
        // is paged and sorted by popularity.
        val media = send(null, "query(\$search: String, \$page: Int, \$perPage: Int) { Staff(search: \$search) { staffMedia(type: MANGA, page: \$page, perPage: \$perPage, sort: [POPULARITY_DESC]) { pageInfo { currentPage hasNextPage } nodes { $MEDIA } } } }",
            "search" to staffName, "page" to page, "perPage" to perPage).obj("Staff")?.obj("staffMedia")
        // When no staff matches, the page is empty, keeps the requested page number and reports no
        // next page.
        return AnilistMediaPage(media?.arr("nodes").orEmpty().map(::media), media?.obj("pageInfo")?.int("currentPage") ?: page, media?.obj("pageInfo")?.bool("hasNextPage") ?: false)
    }

    /** Creates or updates the viewer's entry for a media; a null argument leaves that field as it is. The returned score is in the given score format (advancedScoringValues, the name its callers use). */
    suspend fun saveMediaListEntry(
        token: String?, mediaId: Int, status: ListStatus?, progress: Int?, score: Double?, notes: String?, isPrivate: Boolean?,
        customLists: List<String>?, hiddenFromStatusLists: Boolean?, advancedScoringValues: SortOrder?,
    ): AnilistListEntry = entry(send(token,
        "mutation(\$mediaId: Int, \$status: MediaListStatus, \$progress: Int, \$score: Float, \$notes: String, \$private: Boolean, \$customLists: [String], \$hidden: Boolean, \$format: ScoreFormat) { " +
            "SaveMediaListEntry(mediaId: \$mediaId, status: \$status, progress: \$progress, score: \$score, notes: \$notes, private: \$private, customLists: \$customLists, hiddenFromStatusLists: \$hidden) { ${entryFields("\$format")} } }",
        "mediaId" to mediaId, "status" to status, "progress" to progress, "score" to score, "notes" to notes, "private" to isPrivate,
        "customLists" to customLists, "hidden" to hiddenFromStatusLists, "format" to advancedScoringValues).obj("SaveMediaListEntry")!!)

    /** True when AniList confirms the delete. */
    suspend fun deleteMediaListEntry(entryId: Int, token: String?): Boolean =
        send(token, "mutation(\$id: Int) { DeleteMediaListEntry(id: \$id) { deleted } }", "id" to entryId)
            .obj("DeleteMediaListEntry")?.bool("deleted") ?: false

    /**
     * A title search with fallbacks (source matching, AniyomiSourceRepository): each title in turn, as a site may list a
     * title under another of its names (preferred, romaji, English, native, synonyms), their finds together (the same
     * manga once); the match names the first title that found something. Without fallback only the first title (a
     * manual search's own).
     */
    suspend fun searchFallback(titles: List<String>?, search: (suspend (String) -> List<SourceManga>)?, fallback: Boolean): SearchMatch {
        // A null title list searches nothing and returns an empty title with no results.
        val tried = titles.orEmpty()
        // Without fallback only the first title is searched; with it every title is, even after
        // one has already found results.
        val iterator = (if (fallback) tried else tried.take(1)).iterator()
        // The match starts out named after the first title, so a search that finds nothing still
        // reports it.
        var match = SearchMatch(tried.firstOrNull().orEmpty(), emptyList())
        while (iterator.hasNext()) {
            val title = iterator.next()
            // A null search function finds nothing for every title; an exception thrown by it
            // propagates and ends the whole search.
            val found = search?.invoke(title).orEmpty()
            // For titles A, B, C where A finds nothing, B finds x and y, and C finds y and z, the
            // match is named B and holds x, y, z: the first title with results names it, and
            // duplicates by url keep their first occurrence.
            if (found.isNotEmpty()) match = SearchMatch(if (match.results.isEmpty()) title else match.title, (match.results + found).distinctBy { it.url })
        }
        return match
    }

    /**
     * These overloads take no action on their other arguments: each returns the result stored in
     * its continuation and rethrows it when that step failed.
     */
    fun getViewer(c: RelatedContinuation): Any? = c.result.getOrThrow()
    fun updateUserPreferences(token: String?, titleLanguage: AnilistTitleLanguage?, scoreFormat: SortOrder?, c: ChapterPagesContinuation): Any? = c.result.getOrThrow()
    fun updateCustomLists(token: String?, newCustomLists: List<String>?, c: AuthorsContinuation): Any? = c.result.getOrThrow()
    fun getMangaListEntries(token: String?, userId: Int?, scoreFormat: SortOrder?, c: MangaDetailsContinuation): Any? = c.result.getOrThrow()
    fun getMangaById(id: Int, token: String?, c: LatestPageContinuation): Any? = c.result.getOrThrow()
    fun getMangaByMalId(idMal: Int, token: String?, c: PopularPageContinuation): Any? = c.result.getOrThrow()
    fun fetchMediaDetails(id: Int, locale: String?, scoreFormat: SortOrder?, page: Int, perPage: Int, c: ChapterListContinuation): Any? = c.result.getOrThrow()
    fun getMediaRecommendations(mediaId: Int, page: Int, perPage: Int, locale: String?, c: ChapterImagesContinuation): Any? = c.result.getOrThrow()
    fun getMediaTags(c: GenresContinuation): Any? = c.result.getOrThrow()
    fun searchMangaByQuery(query: String?, page: Int, perPage: Int, locale: String?, includeAdult: Boolean, c: UpdatesContinuation): Any? = c.result.getOrThrow()
    fun browseMangaPage(
        query: String?, genres: Collection<String>?, tags: Collection<String>?, format: String?, status: String?, season: String?,
        seasonYear: Int?, languageFilters: List<String>?, page: Int, perPage: Int, locale: String?, includeAdult: Boolean, c: MangaListContinuation,
    ): Any? = c.result.getOrThrow()
    fun getStaffManga(staffName: String?, languageFilters: List<String>?, page: Int, perPage: Int, locale: String?, c: TagsContinuation): Any? = c.result.getOrThrow()
    fun saveMediaListEntry(
        token: String?, mediaId: Int, status: ListStatus?, progress: Int?, score: Double?, notes: String?, isPrivate: Boolean?,
        customLists: List<String>?, hiddenFromStatusLists: Boolean?, advancedScoringValues: SortOrder?, c: FiltersContinuation,
    ): Any? = c.result.getOrThrow()
    fun deleteMediaListEntry(entryId: Int, token: String?, c: PageListContinuation): Any? = c.result.getOrThrow()
    fun searchFallback(titles: List<String>?, search: (suspend (String) -> List<SourceManga>)?, fallback: Boolean, c: SearchPageContinuation): Any? = c.result.getOrThrow()

    /** A media by one of its ids; AniList's 404 is no media. */
    private suspend fun findMedia(token: String?, key: String, id: Int): AnilistMedia? = try {
        // key becomes the Media argument name, id or idMal, while the value always travels as the
        // $id variable.
        send(token, "query(\$id: Int) { Media($key: \$id, type: MANGA) { $MEDIA } }", "id" to id).obj("Media")?.let(::media)
    } catch (e: ApiException) {
        // Only a 404 means no media; every other API failure is rethrown.
        if (e.statusCode == 404) null else throw e
    }

    /**
     * params and args are spliced into the Page query after the fixed page and perPage, so every
     * variable a caller names in params must also be passed in variables.
     */
    private suspend fun mediaPage(token: String?, params: String, args: String, page: Int, perPage: Int, vararg variables: Pair<String, Any?>): AnilistMediaPage {
        val found = send(token, "query(\$page: Int, \$perPage: Int, $params) { Page(page: \$page, perPage: \$perPage) { pageInfo { currentPage hasNextPage } media(type: MANGA, $args) { $MEDIA } } }",
            "page" to page, "perPage" to perPage, *variables).obj("Page")
        // When the answer has no Page object the result is an empty list with the requested page
        // number and no next page.
        return AnilistMediaPage(found?.arr("media").orEmpty().map(::media), found?.obj("pageInfo")?.int("currentPage") ?: page, found?.obj("pageInfo")?.bool("hasNextPage") ?: false)
    }

    /** Null variables are left out, so AniList treats those arguments as not given. */
    private suspend fun send(token: String?, query: String, vararg variables: Pair<String, Any?>): JsonObject =
        graphQl.apiDispatch(token?.takeIf { it.isNotBlank() } ?: session.accessToken, query,
            JsonObject(variables.filter { it.second != null }.associate { it.first to toJson(it.second) }))

    /**
     * Enums go by constant name, so ListStatus.CURRENT is sent as "CURRENT" and SortOrder.POINT_10
     * as "POINT_10"; collections convert element by element, and strings and anything else go by
     * toString.
     */
    private fun toJson(value: Any?): JsonElement = when (value) {
        // Reached only for null elements inside a collection, since send filters out null
        // top-level variables.
        null -> JsonNull
        is Number -> JsonPrimitive(value)
        is Boolean -> JsonPrimitive(value)
        is Enum<*> -> JsonPrimitive(value.name)
        is Collection<*> -> JsonArray(value.map(::toJson))
        else -> JsonPrimitive(value.toString())
    }

    /**
     * Nodes without a mediaRecommendation are dropped, a missing rating becomes 0, and a missing
     * pageInfo reports page 1 with no next page.
     */
    private fun recommendations(media: JsonObject): RecommendationPage {
        val recs = media.obj("recommendations")
        return RecommendationPage(
            recs?.arr("nodes").orEmpty().mapNotNull { node -> node.obj("mediaRecommendation")?.let { AnilistRecommendation(media(it), node.int("rating") ?: 0) } },
            recs?.obj("pageInfo")?.int("currentPage") ?: 1, recs?.obj("pageInfo")?.bool("hasNextPage") ?: false)
    }

    /**
     * The id is required and throws when missing. userPreferred falls back to romaji and then to
     * an empty string, so the title always has text; cover is the large image; staff and tags keep
     * only their names.
     */
    private fun media(o: JsonObject): AnilistMedia {
        val t = o.obj("title")
        return AnilistMedia(
            o.int("id")!!, o.int("idMal"),
            AnilistTitle(t?.str("romaji"), t?.str("english"), t?.str("native"), t?.str("userPreferred") ?: t?.str("romaji").orEmpty()),
            o.str("description"), o.obj("coverImage")?.str("large"), o.str("bannerImage"), o.int("chapters"), o.int("volumes"),
            o.str("format"), o.str("status"), o.int("averageScore"), o.int("popularity"), o.obj("startDate")?.int("year"),
            o.obj("endDate")?.int("year"), o.str("siteUrl"), strings(o["genres"]), strings(o["synonyms"]), o.bool("isAdult") ?: false,
            (o["updatedAt"] as? JsonPrimitive)?.longOrNull, o.obj("staff")?.arr("nodes").orEmpty().mapNotNull { it.obj("name")?.str("full") },
            o.arr("tags").mapNotNull { it.str("name") }, o.str("countryOfOrigin"),
        )
    }

    /**
     * For customLists given as [{"name":"Fav","enabled":true},{"name":"Old","enabled":false}] the
     * entry keeps only Fav. The id and mediaId are required and throw when missing.
     */
    private fun entry(o: JsonObject): AnilistListEntry {
        // customLists(asArray: true) answers [{name, enabled}]; the map form {name: enabled} is read too.
        val lists = when (val raw = o["customLists"]) {
            is JsonArray -> raw.filterIsInstance<JsonObject>().filter { it.bool("enabled") == true }.mapNotNull { it.str("name") }
            is JsonObject -> raw.filter { (it.value as? JsonPrimitive)?.booleanOrNull == true }.keys.toList()
            else -> emptyList()
        }
        // Status is matched by exact constant name; a missing or unrecognized status becomes
        // UNKNOWN, progress defaults to 0 and a missing score stays null.
        return AnilistListEntry(
            o.int("id")!!, o.int("mediaId")!!, ListStatus.entries.firstOrNull { it.name == o.str("status") } ?: ListStatus.UNKNOWN,
            o.int("progress") ?: 0, (o["score"] as? JsonPrimitive)?.doubleOrNull, o.str("notes"), o.bool("private") ?: false, lists,
            (o["updatedAt"] as? JsonPrimitive)?.longOrNull, o.bool("hiddenFromStatusLists") ?: false,
        )
    }

    /**
     * The statistics subtree is kept as JSON text, the form AnilistMangaStats.fromJson parses.
     */
    private fun viewer(o: JsonObject): CacheRequest {
        // Matched by prefix below, so a value such as ENGLISH_STYLISED maps to ENGLISH; a missing
        // language falls back to ROMAJI.
        val language = o.obj("options")?.str("titleLanguage").orEmpty()
        // The score format must match a constant name exactly; otherwise POINT_10 is used.
        val format = o.obj("mediaListOptions")?.str("scoreFormat")
        return CacheRequest(
            o.int("id")!!, o.str("name").orEmpty(), o.obj("avatar")?.str("large"), o.str("bannerImage"),
            AnilistTitleLanguage.entries.firstOrNull { language.startsWith(it.name) } ?: AnilistTitleLanguage.ROMAJI,
            SortOrder.entries.firstOrNull { it.name == format } ?: SortOrder.POINT_10,
            strings(o.obj("mediaListOptions")?.obj("mangaList")?.get("customLists")),
            o.obj("statistics")?.obj("manga")?.toString(),
        )
    }

    /**
     * Only string elements are kept, so ["A", 3, null] gives ["A"]; a missing or non-array element
     * gives an empty list.
     */
    private fun strings(e: JsonElement?): List<String> = (e as? JsonArray).orEmpty().mapNotNull { (it as? JsonPrimitive)?.takeIf { p -> p.isString }?.content }
    /**
     * These accessors return null, or an empty list for arr, when the key is missing or holds
     * another JSON type; str also rejects numbers, so {"name": 5} reads as no name.
     */
    private fun JsonObject.obj(key: String) = this[key] as? JsonObject
    private fun JsonObject.arr(key: String) = (this[key] as? JsonArray).orEmpty().filterIsInstance<JsonObject>()
    private fun JsonObject.str(key: String) = (this[key] as? JsonPrimitive)?.takeIf { it.isString }?.content
    private fun JsonObject.int(key: String) = (this[key] as? JsonPrimitive)?.intOrNull
    private fun JsonObject.bool(key: String) = (this[key] as? JsonPrimitive)?.booleanOrNull

    /**
     * The fragments must stay in step with the parsers: a field media, entry or viewer reads that
     * is not requested here always comes back as its default.
     */
    private companion object {
        const val MEDIA = "id idMal title { romaji english native userPreferred } description coverImage { large } bannerImage chapters volumes " +
            "format status averageScore popularity startDate { year } endDate { year } siteUrl genres synonyms isAdult updatedAt " +
            "staff { nodes { name { full } } } tags { name } countryOfOrigin"
        /**
         * The statistics keys here are the ones AnilistMangaStats.fromJson reads, including the
         * tag name nested under tag.
         */
        const val VIEWER = "id name avatar { large } bannerImage options { titleLanguage } mediaListOptions { scoreFormat mangaList { customLists } } " +
            "statistics { manga { count meanScore chaptersRead statuses { status count } formats { format count } genres { genre count } tags { tag { name } count } } }"
        /**
         * Uses $page and $perPage, so every query that embeds it must declare both;
         * fetchMediaDetails and getMediaRecommendations do.
         */
        const val RECOMMENDATIONS = "recommendations(page: \$page, perPage: \$perPage, sort: [RATING_DESC]) { pageInfo { currentPage hasNextPage } nodes { rating mediaRecommendation { $MEDIA } } }"

        /**
         * With "$format" the score field becomes score(format: $format), which requires the query
         * to declare $format as ScoreFormat; with null it is plain score.
         */
        fun entryFields(format: String?) = "id mediaId status progress score${format?.let { "(format: $it)" }.orEmpty()} notes private " +
            "customLists(asArray: true) hiddenFromStatusLists updatedAt"
    }
}
