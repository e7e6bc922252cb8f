package app.cache.queries

import app.anilist.EntryAction

/**
 * One queued AniList mutation (sync_mutations); it is retried from nextAttemptAtEpochMillis on.
 */
data class EntryInsertRequest(
    val id: String,
    val type: EntryAction,
    val mediaId: Int,
    val payloadJson: String,
    val attempts: Int,
    val nextAttemptAtEpochMillis: Long,
    val createdAtEpochMillis: Long,
)
