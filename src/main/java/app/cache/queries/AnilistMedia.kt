package app.cache.queries

/**
 * One cached anilist_media row; list columns hold JSON arrays, updatedAtEpochSeconds is AniList's
 * own time in seconds.
 */
data class AnilistMedia(
    @JvmField val id: Int,
    @JvmField val idMal: Int?,
    @JvmField val titleRomaji: String?,
    @JvmField val titleEnglish: String?,
    @JvmField val titleNative: String?,
    @JvmField val titleUserPreferred: String,
    @JvmField val description: String?,
    @JvmField val coverImage: String?,
    @JvmField val bannerImage: String?,
    @JvmField val chapters: Int?,
    @JvmField val volumes: Int?,
    @JvmField val format: String?,
    @JvmField val countryOfOrigin: String?,
    @JvmField val status: String?,
    @JvmField val averageScore: Int?,
    @JvmField val popularity: Int?,
    @JvmField val startDateYear: Int?,
    @JvmField val endDateYear: Int?,
    @JvmField val siteUrl: String?,
    @JvmField val genres: List<String>,
    @JvmField val synonyms: List<String>,
    @JvmField val staff: List<String>,
    @JvmField val tags: List<String>,
    @JvmField val isAdult: Boolean,
    @JvmField val updatedAtEpochSeconds: Long?,
    @JvmField val fetchedAtEpochMillis: Long,
)
