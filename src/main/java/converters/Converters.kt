/*
 * toList and fromList are inverses: ["a", "b"] is stored as the text ["a","b"] and read back as
 * the same list.
 */
package converters

import app.anilist.DownloadState
import org.json.JSONArray

/**
 * Room type converters of the database: string lists are stored as JSON arrays, enums by name.
 */
object Converters {
    @JvmStatic
    fun toList(value: String?): List<String> {
        // Null or empty text yields an empty list without parsing.
        if (value.isNullOrEmpty()) return emptyList()
        val array = JSONArray(value)
        return List(array.length()) { array.getString(it) }
    }

    @JvmStatic
    fun fromList(value: List<String>): String = JSONArray(value).toString()

    /**
     * valueOf throws IllegalArgumentException for a name that matches no constant.
     */
    @JvmStatic
    fun toDownloadState(value: String): DownloadState = DownloadState.valueOf(value)
}
