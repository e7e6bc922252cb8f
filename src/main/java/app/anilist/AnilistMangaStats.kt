/*
 * Holds the profile's manga statistics and parses them from JSON text of the shape AniListClient's
 * viewer stores from statistics.manga. Parsing never throws: text that is not a JSON object gives
 * null, missing numbers become 0, missing lists stay empty, and list order is kept as the JSON
 * gives it.
 */
package app.anilist

import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.doubleOrNull
import kotlinx.serialization.json.intOrNull
import kotlinx.serialization.json.jsonObject

/** The user's AniList manga statistics as the profile shows them. */
data class AnilistMangaStats(
    @JvmField val meanScore: Double?,
    @JvmField val count: Int = 0,
    @JvmField val chaptersRead: Int = 0,
    /** Name and count, most first: list statuses, formats, genres and tags. */
    @JvmField val statuses: List<Pair<String, Int>> = emptyList(),
    @JvmField val formats: List<Pair<String, Int>> = emptyList(),
    @JvmField val genres: List<Pair<String, Int>> = emptyList(),
    @JvmField val tags: List<Pair<String, Int>> = emptyList(),
) {
    companion object {
        /** The statistics from the viewer's statsJson (Viewer.statistics.manga); null when there is none. A mean of 0 is no score. */
        @JvmStatic
        fun fromJson(json: String?): AnilistMangaStats? = json?.let { runCatching { Json.parseToJsonElement(it).jsonObject }.getOrNull() }?.let { o ->
            fun num(key: String) = (o[key] as? JsonPrimitive)
            // Tags nest their name under tag.name while the other lists hold it directly, so
            // {"genre":"Action","count":3} and {"tag":{"name":"Isekai"},"count":2} both become
            // name-count pairs; rows with no name are dropped and a missing count is 0.
            fun counts(list: String, key: String) = (o[list] as? JsonArray).orEmpty().filterIsInstance<JsonObject>().mapNotNull { c ->
                val name = if (key == "tag") (c["tag"] as? JsonObject)?.get("name") else c[key]
                (name as? JsonPrimitive)?.content?.let { n -> n to ((c["count"] as? JsonPrimitive)?.intOrNull ?: 0) }
            }
            // A mean score of 0 or below is kept as null, so the profile can show no score instead
            // of 0.
            AnilistMangaStats(
                num("meanScore")?.doubleOrNull?.takeIf { it > 0 }, num("count")?.intOrNull ?: 0, num("chaptersRead")?.intOrNull ?: 0,
                counts("statuses", "status"), counts("formats", "format"), counts("genres", "genre"), counts("tags", "tag"),
            )
        }
    }
}
