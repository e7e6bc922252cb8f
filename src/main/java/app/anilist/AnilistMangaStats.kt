package app.anilist

/** The user's AniList manga statistics as the profile shows them. */
data class AnilistMangaStats(
    @JvmField val meanScore: Double?,
)
