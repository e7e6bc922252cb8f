package app.anilist

/**
 * One AniList manga as the app keeps it. genres, synonyms, staff and tags are plain name lists;
 * updatedAtEpochSeconds is AniList's own update time.
 */
data class AnilistMedia(
    @JvmField val id: Int,
    @JvmField val idMal: Int?,
    @JvmField val title: AnilistTitle,
    @JvmField val description: String?,
    @JvmField val coverImage: String?,
    @JvmField val bannerImage: String?,
    @JvmField val chapters: Int?,
    @JvmField val volumes: Int?,
    @JvmField val format: String?,
    @JvmField val status: String?,
    @JvmField val averageScore: Int?,
    @JvmField val popularity: Int?,
    @JvmField val startDateYear: Int?,
    @JvmField val endDateYear: Int?,
    @JvmField val siteUrl: String?,
    @JvmField val genres: List<String>,
    @JvmField val synonyms: List<String>,
    @JvmField val isAdult: Boolean,
    @JvmField val updatedAtEpochSeconds: Long?,
    @JvmField val staff: List<String>,
    @JvmField val tags: List<String>,
    @JvmField val countryOfOrigin: String?,
)
