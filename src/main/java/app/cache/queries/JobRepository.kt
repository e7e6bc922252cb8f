/*
 * Saves media records and chapter lists through a Room upsert adapter, each write in its own
 * transaction via CallbackFunction codes 0 and 1.
 */
package app.cache.queries

import adapters.EntityInsertBinding
import adapters.EntityUpdateBinding
import androidx.room.EntityUpsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.performSuspending

class JobRepository(
    val database: RoomDatabase,
) {
    val upsertAdapter: EntityUpsertAdapter<Any> = EntityUpsertAdapter(EntityInsertBinding(10, this), EntityUpdateBinding(5, this))

    suspend fun insert(media: AnilistMedia) {
        performSuspending(database, false, true, CallbackFunction(0, this, media))
    }

    suspend fun insertAll(chapters: ArrayList<Any?>) {
        performSuspending(database, false, true, CallbackFunction(1, this, chapters))
    }

    suspend fun loadAll(): Any? {
        // Reads run read-only and outside a transaction.
        return performSuspending(database, true, false, CacheQueryAction(6, this))
    }
}
