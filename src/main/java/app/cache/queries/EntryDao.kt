/*
 * Room DAO for the sync_mutations queue. insert and update are write transactions that run
 * DispatchLambda with kinds 0 and 1. dueEntries reads the mutations whose retry time has come.
 * deleteEntry removes one mutation by its id.
 */
package app.cache.queries

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import dao.MutationDao
import dao.exec
import dao.list
import dao.mutationAdapter
import dao.readMutation

/**
 * The generated DAO of sync_mutations (MutationDao); insert and update run DispatchLambda.
 */
class EntryDao(private val __db: RoomDatabase) : MutationDao {
    /**
     * The shared mutationAdapter from the dao package, not an adapter built here.
     */
    @JvmField
    val insertAdapter: EntityInsertAdapter<EntryInsertRequest> = mutationAdapter

    @JvmField
    val updateAdapter = object : EntityDeleteOrUpdateAdapter<EntryInsertRequest>() {
        override fun createQuery() =
            "UPDATE `sync_mutations` SET `type` = ?,`mediaId` = ?,`payloadJson` = ?,`attempts` = ?,`nextAttemptAtEpochMillis` = ?,`createdAtEpochMillis` = ? WHERE `id` = ?"

        // The indices follow the placeholders: the six SET columns, then id as the seventh for
        // WHERE. type is stored by its enum name.
        override fun bind(statement: SQLiteStatement, entity: EntryInsertRequest) {
            statement.bindText(1, entity.type.name)
            statement.bindLong(2, entity.mediaId.toLong())
            statement.bindText(3, entity.payloadJson)
            statement.bindLong(4, entity.attempts.toLong())
            statement.bindLong(5, entity.nextAttemptAtEpochMillis)
            statement.bindLong(6, entity.createdAtEpochMillis)
            statement.bindText(7, entity.id)
        }
    }

    override suspend fun insert(request: EntryInsertRequest) {
        performSuspending(__db, false, true, DispatchLambda(this, request, 0))
    }

    override suspend fun update(request: EntryInsertRequest) {
        performSuspending(__db, false, true, DispatchLambda(this, request, 1))
    }

    /**
     * Read-only and outside a transaction. An entry is due when its time is at or before now: with
     * now 1000, entries at 900 and 1000 are returned and one at 1001 is not. Oldest entries come
     * first.
     */
    override suspend fun dueEntries(now: Long): List<EntryInsertRequest> = performSuspending(__db, true, false) {
        it.list("SELECT * FROM sync_mutations WHERE nextAttemptAtEpochMillis <= ? ORDER BY createdAtEpochMillis ASC", now, read = readMutation)
    }

    /**
     * Only the id is matched, so the request's other fields do not affect which row is deleted.
     */
    override suspend fun deleteEntry(request: EntryInsertRequest) = performSuspending(__db, false, true) {
        it.exec("DELETE FROM sync_mutations WHERE id = ?", request.id)
        Unit
    }
}
