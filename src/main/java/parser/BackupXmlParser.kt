/*
 * Turns a MAL-style XML export into BackupEntry values with a pull parser. parse collects each
 * child element's text inside a manga element into a name-to-text map, and entry converts each
 * finished map. Unknown tags are stored and never read, and missing ones fall back to defaults.
 */
package parser

import android.util.Xml
import app.anilist.ListStatus
import app.anilist.SortOrder
import org.xmlpull.v1.XmlPullParser
import java.io.InputStream

/** One manga of a MAL-compatible XML list: its AniList and MAL ids and the list fields. */
data class BackupEntry(
    val anilistId: Long?,
    val malId: Long?,
    val listStatus: ListStatus,
    val progress: Int,
    val score: Double?,
    val notes: String?,
    val isPrivate: Boolean?,
    val customLists: List<String>,
)

/** Reads the `<manga>` elements of a MAL-compatible XML list (the AniList-mode backup). */
object BackupXmlParser {
    fun parse(input: InputStream, scoreFormat: SortOrder): List<BackupEntry> {
        val parser = Xml.newPullParser()
        parser.setInput(input, "UTF-8")
        val entries = ArrayList<BackupEntry>()
        var fields: MutableMap<String, String>? = null
        while (parser.next() != XmlPullParser.END_DOCUMENT) {
            if (parser.eventType != XmlPullParser.START_TAG) {
                // Entries are added only at a manga end tag, so a manga element cut off by the end
                // of the document adds nothing.
                if (parser.eventType == XmlPullParser.END_TAG && parser.name == "manga") fields?.let { entries += entry(it) }
                continue
            }
            // The safe call skips nextText while fields is null, so tags before the first manga
            // start are read past without collecting their text.
            if (parser.name == "manga") fields = HashMap() else fields?.put(parser.name, parser.nextText().trim())
        }
        return entries
    }

    /**
     * A missing or unknown status becomes PLANNING, and a score of 0 or less and blank comments
     * become null. Tags split on commas, so " a, ,b" gives [a, b].
     */
    private fun entry(f: Map<String, String>) = BackupEntry(
        f["anilist_id"]?.toLongOrNull(),
        f["manga_mangadb_id"]?.toLongOrNull(),
        when (f["my_status"]) {
            "Reading" -> ListStatus.CURRENT
            "Completed" -> ListStatus.COMPLETED
            "On-Hold" -> ListStatus.PAUSED
            "Dropped" -> ListStatus.DROPPED
            else -> ListStatus.PLANNING
        },
        f["my_read_chapters"]?.toIntOrNull() ?: 0,
        f["my_score"]?.toDoubleOrNull()?.takeIf { it > 0 },
        f["my_comments"]?.takeIf { it.isNotBlank() },
        null,
        f["my_tags"]?.split(",")?.map { it.trim() }?.filter { it.isNotEmpty() }.orEmpty(),
    )
}
