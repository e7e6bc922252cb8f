package dao

import androidx.room.RoomDatabase
import androidx.room.util.performSuspending
import app.cache.queries.ChapterStore
import app.cache.queries.AnilistMedia
import app.cache.queries.AnilistRecommendation

class RecommendationDao_Impl(private val __db: RoomDatabase) : RecommendationDao {
    private val store = ChapterStore(__db)

    override suspend fun insertAll(recommendations: List<AnilistRecommendation>) =
        performSuspending(__db, false, true) { store.support.upsert(it, recommendations) }

    override suspend fun getRecommendations(mediaId: Int): List<AnilistRecommendation> = performSuspending(__db, true, false) {
        it.list("SELECT * FROM anilist_recommendations WHERE mediaId = ? ORDER BY COALESCE(rating, 0) DESC", mediaId, read = readRecommendation)
    }

    override suspend fun recommendedMedia(mediaId: Int): List<AnilistMedia> = performSuspending(__db, true, false) {
        it.list(
            "\n        SELECT media.* FROM anilist_recommendations AS rec\n        INNER JOIN anilist_media AS media ON media.id = rec.recommendationMediaId\n        WHERE rec.mediaId = ?\n        ORDER BY COALESCE(rec.rating, 0) DESC\n        ",
            mediaId, read = readMedia,
        )
    }

    override suspend fun deleteRecommendations(mediaId: Int) = performSuspending(__db, false, true) {
        it.exec("DELETE FROM anilist_recommendations WHERE mediaId = ?", mediaId)
        Unit
    }
}
