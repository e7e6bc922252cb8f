/*
 * As a connection callback, upserts arg, cast to AnilistListEntry, through the upsertAdapter of
 * receiver, cast to SourceSyncer; a value of the wrong type fails with ClassCastException.
 */
package adapters

import androidx.sqlite.SQLiteConnection
import app.cache.queries.AnilistListEntry
import app.cache.queries.SourceSyncer

/** One write of a repository on the connection; kind 29 upserts SourceSyncer's list entry. */
class TransactionBlock(val kind: Int, val receiver: Any, val arg: Any?) : (SQLiteConnection) -> Unit {
    override fun invoke(connection: SQLiteConnection) =
        (receiver as SourceSyncer).upsertAdapter.upsert(connection, arg as AnilistListEntry)
}
