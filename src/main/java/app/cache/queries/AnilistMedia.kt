package app.cache.queries

/**
 * One cached anilist_media row; list columns hold JSON arrays, updatedAtEpochSeconds is AniList's
 * own time in seconds.
 */
data class AnilistMedia(
    val id: Int,
    val idMal: Int?,
    val titleRomaji: String?,
    val titleEnglish: String?,
    val titleNative: String?,
    val titleUserPreferred: String,
    val description: String?,
    val coverImage: String?,
    val bannerImage: String?,
    val chapters: Int?,
    val volumes: Int?,
    val format: String?,
    val countryOfOrigin: String?,
    val status: String?,
    val averageScore: Int?,
    val popularity: Int?,
    val startDateYear: Int?,
    val endDateYear: Int?,
    val siteUrl: String?,
    val genres: List<String>,
    val synonyms: List<String>,
    val staff: List<String>,
    val tags: List<String>,
    val isAdult: Boolean,
    val updatedAtEpochSeconds: Long?,
    val fetchedAtEpochMillis: Long,
)
