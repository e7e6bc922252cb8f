package app.download.model

import app.anilist.AnilistMedia

/** The four browse landing sections. */
data class BrowseResult(
    val trending: List<AnilistMedia>,
    val popular: List<AnilistMedia>,
    val manhwa: List<AnilistMedia>,
    val top100: List<AnilistMedia>,
)
