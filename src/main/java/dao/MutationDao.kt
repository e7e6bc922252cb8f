/*
 * Declares suspend access to queued AniList changes: insert, update, list those due at a given
 * time, and delete one.
 */
package dao

import app.cache.queries.EntryInsertRequest

/** sync_mutations: AniList changes waiting to be sent */
interface MutationDao {
    suspend fun insert(request: EntryInsertRequest)
    suspend fun update(request: EntryInsertRequest)
    suspend fun dueEntries(now: Long): List<EntryInsertRequest>
    suspend fun deleteEntry(request: EntryInsertRequest)
}
