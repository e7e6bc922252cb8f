/*
 * Implements MediaDao. Inserts and the full read go to a JobRepository on the same database.
 * getById runs a prebuilt read action through performSuspending and casts the result back to a
 * nullable media.
 */
package dao

import androidx.room.RoomDatabase
import androidx.room.util.performSuspending
import app.cache.queries.AnilistMedia
import app.cache.queries.CacheQueryAction
import app.cache.queries.JobRepository
import app.rank.MediaQuery

class MediaDao_Impl(private val __db: RoomDatabase) : MediaDao {
    private val repository = JobRepository(__db)

    override suspend fun insert(media: AnilistMedia) = repository.insert(media)

    /**
     * ArrayList(media) hands the repository its own copy of the list.
     */
    override suspend fun insertAll(media: List<AnilistMedia>) = repository.insertAll(ArrayList(media))

    @Suppress("UNCHECKED_CAST")
    override suspend fun getAll(): List<AnilistMedia> = repository.loadAll() as List<AnilistMedia>

    override suspend fun getById(id: Int): AnilistMedia? = performSuspending(__db, true, false, MediaQuery(id, 7)) as AnilistMedia?
}
