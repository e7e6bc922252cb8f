package dao

import androidx.room.RoomDatabase
import androidx.room.util.performSuspending
import app.cache.queries.AnilistMedia
import app.rank.MediaQuery

class MediaDao_Impl(private val __db: RoomDatabase) : MediaDao {
    override suspend fun insert(media: AnilistMedia) =
        performSuspending(__db, false, true) { mediaAdapter.insert(it, media) }

    override suspend fun insertAll(media: List<AnilistMedia>) =
        performSuspending(__db, false, true) { mediaAdapter.insert(it, media) }

    override suspend fun getAll(): List<AnilistMedia> = performSuspending(__db, true, false) {
        it.list("SELECT * FROM anilist_media ORDER BY titleUserPreferred COLLATE NOCASE", read = readMedia)
    }

    override suspend fun getById(id: Int): AnilistMedia? = performSuspending(__db, true, false, MediaQuery(id, 7)) as AnilistMedia?
}
