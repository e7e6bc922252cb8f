package app.anilist

/** An AniList tag; category may be missing. */
data class AnilistMediaTag(
    @JvmField val name: String,
    @JvmField val category: String?,
    @JvmField val isAdult: Boolean,
)
