/*
 * Runs an AniList manga search with the stored query and refresh flag, choosing the sort order
 * from variant.
 */
package app.library

internal class BrowseSortLambda(private val variant: Int, private val repository: MainViewModel, private val query: String, private val refresh: Boolean) : suspend () -> List<AniListMedia> {
    override suspend operator fun invoke() = when (variant) {
        // Variants 0 and 1 both sort by popularity, 2 by score, and every other value, negatives
        // included, by trending.
        0 -> repository.container.aniListClient.searchManga("POPULARITY_DESC", query, refresh)
        1 -> repository.container.aniListClient.searchManga("POPULARITY_DESC", query, refresh)
        2 -> repository.container.aniListClient.searchManga("SCORE_DESC", query, refresh)
        else -> repository.container.aniListClient.searchManga("TRENDING_DESC", query, refresh)
    }
}

/** AniList's media under the name BrowseSortLambda writes it. */
typealias AniListMedia = app.anilist.AnilistMedia
