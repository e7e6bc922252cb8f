/*
 * Picks the queries for one source search, runs them through the AniList client's fallback with
 * searchTitle, and ranks what comes back. All state lives in the SourceRepository passed in.
 */
package app.repository2

import app.anilist.AnilistMedia
import app.anilist.SourceDescriptor
import app.anilist.SourceSearchResult

/** The source repository as VerifySourceJob and VerifyAllSourcesJob hold it. */
typealias CollectMatchesState = SourceRepository

/** One source's search for a media (VerifySourceJob). */
internal object AniyomiSourceRepository {
    /**
     * The source searched for the query (a manual search), else for each of the media's titles in turn
     * (AniListClient.searchFallback): the manga found, ranked against the media's titles, best first.
     */
    suspend fun publicSearch(
        state: CollectMatchesState, media: AnilistMedia, source: SourceDescriptor, startedAt: Long, query: String,
    ): List<SourceSearchResult> {
        val title = media.title
        // Example: romaji "Abc", English "Abc" and a blank synonym give the single query "Abc".
        // Null titles are skipped by listOfNotNull.
        val titles = if (query.isNotBlank()) listOf(query) else (listOfNotNull(title.userPreferred, title.romaji, title.english, title.native) + media.synonyms).filter { it.isNotBlank() }.distinct()
        val found = state.container.aniListClient.searchFallback(titles, { state.searchTitle(source, it) }, query.isBlank())
        // Ranking scores against the media's titles even for a manual query, so a manual hit is
        // kept only if it reaches 0.35 against them.
        return state.rank(media, source, found.results, startedAt)
    }
}
