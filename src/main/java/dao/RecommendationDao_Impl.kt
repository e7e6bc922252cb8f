/*
 * Implements RecommendationDao on Room's performSuspending, with writes on a writable connection
 * inside a transaction and reads on a read-only connection without one. insertAll hands the list
 * to the ChapterStore built on the same database. The other three calls pass a MediaQuery of the
 * media id and a fixed number, and the reads cast its result to the declared list type without
 * checking the elements.
 */
package dao

import androidx.room.RoomDatabase
import androidx.room.util.performSuspending
import app.cache.queries.AnilistMedia
import app.cache.queries.AnilistRecommendation
import app.cache.queries.ChapterStore
import app.rank.MediaQuery

class RecommendationDao_Impl(private val __db: RoomDatabase) : RecommendationDao {
    private val store = ChapterStore(__db)

    override suspend fun insertAll(recommendations: List<AnilistRecommendation>) =
        performSuspending(__db, false, true) { store.support.upsert(it, recommendations) }

    @Suppress("UNCHECKED_CAST")
    override suspend fun getRecommendations(mediaId: Int): List<AnilistRecommendation> =
        performSuspending(__db, true, false, MediaQuery(mediaId, 11)) as List<AnilistRecommendation>

    @Suppress("UNCHECKED_CAST")
    override suspend fun recommendedMedia(mediaId: Int): List<AnilistMedia> =
        performSuspending(__db, true, false, MediaQuery(mediaId, 13)) as List<AnilistMedia>

    override suspend fun deleteRecommendations(mediaId: Int) {
        performSuspending(__db, false, true, MediaQuery(mediaId, 12))
    }
}
