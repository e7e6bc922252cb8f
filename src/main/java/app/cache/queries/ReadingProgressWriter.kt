/*
 * Upserts one reading-progress record per call inside a Room write transaction, handing the entity
 * to CallbackFunction code 2, which calls this writer's upsert adapter with the connection.
 */
package app.cache.queries

import adapters.EntityInsertBinding
import adapters.EntityUpdateBinding
import androidx.room.EntityUpsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.performSuspending

class ReadingProgressWriter(
    val database: RoomDatabase,
) {
    val upsertAdapter: EntityUpsertAdapter<Any> = EntityUpsertAdapter(EntityInsertBinding(11, this), EntityUpdateBinding(6, this))

    suspend fun insert(progress: ReadingProgressEntity) {
        performSuspending(database, false, true, CallbackFunction(2, this, progress))
    }
}
