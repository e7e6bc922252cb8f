package app.anilist

/** A recommended media with its AniList rating. */
data class AnilistRecommendation(
    @JvmField val media: AnilistMedia,
    @JvmField val rating: Int,
)

typealias RecommendationSource = AnilistRecommendation
