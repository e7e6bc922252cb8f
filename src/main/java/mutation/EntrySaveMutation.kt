/*
 * Builds a queued list-entry save. createEntrySaveMutation writes only the non-null fields into a
 * JSON object string and tags it with a fresh random UUID key. It uses the queue time as both the
 * creation and update time, so two identical calls still give two distinct mutations.
 */
package mutation

import app.anilist.ListStatus
import java.util.UUID
import org.json.JSONArray
import org.json.JSONObject

/**
 * A list-entry save waiting in sync_mutations: its payload holds only the fields given (a null
 * field is left out, so the replay leaves it as it is on AniList).
 */
class EntrySaveMutation(
    val key: String,
    val mediaId: Int,
    val payload: String,
    val createdAtMillis: Long,
    val updatedAtMillis: Long,
)

fun createEntrySaveMutation(
    mediaId: Int,
    status: ListStatus?,
    progress: Int?,
    score: Double?,
    notes: String?,
    isPrivate: Boolean?,
    customLists: List<String>?,
    hiddenFromStatusLists: Boolean?,
    queuedAtEpochMillis: Long,
): EntrySaveMutation {
    val payload = JSONObject()
    /**
     * status is stored by its enum constant name, such as CURRENT.
     */
    status?.let { payload.put("status", it.name) }
    progress?.let { payload.put("progress", it) }
    score?.let { payload.put("score", it) }
    notes?.let { payload.put("notes", it) }
    isPrivate?.let { payload.put("private", it) }
    /**
     * customLists goes in as a JSON array. An empty list still writes [] rather than leaving the
     * field out.
     */
    customLists?.let { payload.put("customLists", JSONArray(it)) }
    hiddenFromStatusLists?.let { payload.put("hiddenFromStatusLists", it) }
    return EntrySaveMutation(UUID.randomUUID().toString(), mediaId, payload.toString(), queuedAtEpochMillis, queuedAtEpochMillis)
}
