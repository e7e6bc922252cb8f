/*
 * Pairs a media with its rating; the two aliases give the same class other names.
 */
package app.anilist

/** A recommended media with its AniList rating. */
data class AnilistRecommendation(
    @JvmField val media: AnilistMedia,
    @JvmField val rating: Int,
)

typealias RecommendationSource = AnilistRecommendation

/** The detail page's related titles: the recommendations, with rank as their rating. */
typealias RelatedMedia = AnilistRecommendation
