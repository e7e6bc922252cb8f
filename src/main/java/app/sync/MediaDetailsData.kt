/*
 * Holds required media, an optional list entry and one recommendations page with its page number
 * and more-pages flag.
 */
package app.sync

import app.anilist.AnilistListEntry
import app.anilist.AnilistMedia
import app.anilist.RecommendationSource

data class MediaDetailsData(
    val media: AnilistMedia,
    val entry: AnilistListEntry?,
    val recommendations: List<RecommendationSource>,
    val recommendationsPage: Int,
    val recommendationsHasMore: Boolean,
)
