/*
 * Holds one page of recommendations with its page number and next-page flag.
 */
package app.sync

import app.anilist.RecommendationSource

data class RecommendationPageData(
    val recommendations: List<RecommendationSource>,
    val currentPage: Int,
    val hasNextPage: Boolean,
)
