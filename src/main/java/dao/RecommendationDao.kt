/*
 * Declares suspend operations on cached recommendations keyed by media id: a bulk insert, two
 * reads by media, and a delete.
 */
package dao

import app.cache.queries.AnilistMedia
import app.cache.queries.AnilistRecommendation

/** anilist_recommendations */
interface RecommendationDao {
    suspend fun insertAll(recommendations: List<AnilistRecommendation>)
    suspend fun getRecommendations(mediaId: Int): List<AnilistRecommendation>
    suspend fun recommendedMedia(mediaId: Int): List<AnilistMedia>
    suspend fun deleteRecommendations(mediaId: Int)
}
