/*
 * Holds cached media details, where media and entry may be null, plus recommendations, paging
 * state and a freshness flag.
 */
package app.sync

import app.anilist.AnilistListEntry
import app.anilist.AnilistMedia
import app.anilist.RecommendationSource

data class CachedMediaDetailsData(
    val media: AnilistMedia?,
    val entry: AnilistListEntry?,
    val recommendations: List<RecommendationSource>,
    val recommendationsPage: Int,
    val recommendationsHasMore: Boolean,
    val isFresh: Boolean,
)
