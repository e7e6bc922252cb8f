/*
 * Implements ListEntryDao on a RoomDatabase. A single upsert goes through SourceSyncer, and a bulk
 * one goes through listEntryAdapter in a transaction. Reads and deletes go through
 * performSuspending with prebuilt actions whose results are cast back.
 */
package dao

import androidx.room.RoomDatabase
import androidx.room.util.performSuspending
import app.cache.queries.CacheQueryAction
import app.cache.queries.AnilistListEntry
import app.cache.queries.IntArgStatementAction
import app.cache.queries.SourceSyncer
import app.rank.MediaQuery

class ListEntryDao_Impl(private val __db: RoomDatabase) : ListEntryDao {
    private val syncer = SourceSyncer(__db)

    override suspend fun upsert(entry: AnilistListEntry) = syncer.update(entry)

    override suspend fun upsertAll(entries: List<AnilistListEntry>) =
        performSuspending(__db, false, true) { listEntryAdapter.insert(it, entries) }

    @Suppress("UNCHECKED_CAST")
    override suspend fun getAll(): List<AnilistListEntry> =
        performSuspending(__db, true, false, CacheQueryAction(5)) as List<AnilistListEntry>

    /**
     * The cast is to a nullable type, so a missing row comes back as null.
     */
    override suspend fun getEntry(mediaId: Int): AnilistListEntry? =
        performSuspending(__db, true, false, MediaQuery(mediaId, 5)) as AnilistListEntry?

    override suspend fun delete(mediaId: Int) {
        performSuspending(__db, false, true, MediaQuery(mediaId, 6))
    }

    override suspend fun deleteAll() {
        performSuspending(__db, false, true, CacheQueryAction(4))
    }

    override suspend fun deleteNotIn(mediaIds: List<Int>) {
        // The placeholder count follows the list size, so the SQL is built per call: ids [4, 9,
        // 12] give placeholders(3).
        val sql = "DELETE FROM anilist_list_entries WHERE mediaId NOT IN (${placeholders(mediaIds.size)})"
        performSuspending(__db, false, true, IntArgStatementAction(sql, mediaIds, 0))
    }
}
