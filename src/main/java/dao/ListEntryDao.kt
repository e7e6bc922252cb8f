/*
 * Declares suspend access to cached list entries keyed by media id; deleteNotIn removes every
 * entry whose media id is absent from the given list.
 */
package dao

import app.cache.queries.AnilistListEntry

/** anilist_list_entries, one row per media */
interface ListEntryDao {
    suspend fun upsert(entry: AnilistListEntry)
    suspend fun upsertAll(entries: List<AnilistListEntry>)
    suspend fun getAll(): List<AnilistListEntry>
    suspend fun getEntry(mediaId: Int): AnilistListEntry?
    suspend fun delete(mediaId: Int)
    suspend fun deleteAll()
    suspend fun deleteNotIn(mediaIds: List<Int>)
}
