package app.anilist2

import app.anilist.AnilistListEntry
import app.anilist.AnilistMedia
import app.anilist.AnilistRecommendation
import app.anilist.AnilistTitleLanguage
import app.anilist.SortOrder

/** An AniList answer that failed: a non-2xx status or a GraphQL errors list. */
data class ApiException(override val message: String?, @JvmField val statusCode: Int?) : Exception(message)

/** The signed-in AniList user: profile, title language, score format and custom manga lists. */
data class CacheRequest(
    @JvmField val id: Int,
    @JvmField val name: String,
    @JvmField val avatarUrl: String?,
    @JvmField val bannerImageUrl: String?,
    @JvmField val titleLanguage: AnilistTitleLanguage,
    @JvmField val scoreFormat: SortOrder,
    @JvmField val customListNames: List<String>,
    /** Viewer.statistics.manga as AniList answered it (JSON), what the profile's statistics read. */
    @JvmField val statsJson: String? = null,
)

/** One page of a media's recommendations, with the page the server reported. */
data class RecommendationPage(
    @JvmField val recommendations: List<AnilistRecommendation>,
    @JvmField val currentPage: Int,
    @JvmField val hasNextPage: Boolean,
)

/** A media with the viewer's list entry for it (null when not on the list) and its first recommendations. */
data class MediaDetailsResponse(
    @JvmField val media: AnilistMedia,
    @JvmField val listEntry: AnilistListEntry?,
    @JvmField val recommendationPage: RecommendationPage,
)
