/*
 * Implements SourceDao on Room's performSuspending. replace upserts through a ReaderProgressStore
 * inside a transaction, the reads pass a CacheQueryAction or a MediaQuery, and deleteBinding runs
 * its SQL directly.
 */
package dao

import androidx.room.RoomDatabase
import androidx.room.util.performSuspending
import app.cache.queries.CacheQueryAction
import app.cache.queries.ReaderProgressStore
import app.cache.queries.SourceBindingEntity
import app.rank.MediaQuery

class SourceDao_Impl(private val __db: RoomDatabase) : SourceDao {
    private val store = ReaderProgressStore(__db)

    override suspend fun replace(binding: SourceBindingEntity) =
        performSuspending(__db, false, true) { store.support.upsert(it, binding) }

    @Suppress("UNCHECKED_CAST")
    override suspend fun getAll(): List<SourceBindingEntity> =
        performSuspending(__db, true, false, CacheQueryAction(8)) as List<SourceBindingEntity>

    override suspend fun getBinding(mediaId: Int): SourceBindingEntity? =
        performSuspending(__db, true, false, MediaQuery(mediaId, 14)) as SourceBindingEntity?

    override suspend fun deleteBinding(mediaId: Int) = performSuspending(__db, false, true) {
        // Every row with this mediaId is removed; when no row matches, nothing happens and no
        // error is raised.
        it.exec("DELETE FROM source_bindings WHERE mediaId = ?", mediaId)
        // Returning Unit makes the block's result match the declared return type instead of exec's
        // Boolean.
        Unit
    }
}
