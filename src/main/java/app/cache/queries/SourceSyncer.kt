/*
 * Runs an update for one AnilistListEntry as a Room write transaction, handing the work to a
 * TransactionBlock built with code 29 and this syncer.
 */
package app.cache.queries

import adapters.EntityInsertBinding
import adapters.EntityUpdateBinding
import adapters.TransactionBlock
import androidx.room.EntityUpsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.performSuspending

class SourceSyncer(
    val database: RoomDatabase,
) {
    val upsertAdapter: EntityUpsertAdapter<Any> = EntityUpsertAdapter(EntityInsertBinding(9, this), EntityUpdateBinding(4, this))

    suspend fun update(progress: AnilistListEntry) {
        performSuspending(database, false, true, TransactionBlock(29, this, progress))
    }
}
