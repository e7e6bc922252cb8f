/*
 * Checks every given source for one media in parallel and merges what they find into one
 * SearchOutcome. Each source gets its own VerifySourceJob, all sharing one semaphore, and each job
 * reports its outcome through block as soon as it finishes. Jobs that find nothing return null and
 * are dropped. The remaining matches are deduplicated and ranked by score, and returned with a
 * chapter count keyed per match.
 */
package app.repository2

import app.anilist.AnilistMedia
import app.anilist.SourceDescriptor
import app.anilist.SourceSearchResult
import app.download.model.MatchHelper
import app.download.model.SearchOutcome
import app.library.LibraryUiCallback
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.sync.Semaphore

internal class VerifyAllSourcesJob(
    private val sources: List<SourceDescriptor>,
    private val block: suspend (VerifyOutcome) -> Unit,
    private val sourceTitle: String,
    private val sourceId: String,
    private val sourceAuthor: String,
    private val sourceLanguage: String,
    private val onError: (Throwable) -> String,
    private val state: CollectMatchesState,
    private val options: AnilistMedia,
    private val timeoutMillis: Long,
    private val sourceKey: String,
) {
    /** As searchAnilistMedia builds it: the texts of each outcome, the error text, the repository, the media, the start, the query. */
    constructor(
        sources: List<SourceDescriptor>, newChapterCheck: suspend (VerifyOutcome) -> Unit, for_manual_search_timeout: String,
        for_manual_search_no_results: String, for_manual_search_no_confident_results: String,
        for_manual_search_no_readable_chapters: String, uiCallback: LibraryUiCallback, bookLibraryRepository: CollectMatchesState,
        media: AnilistMedia, searchStartedAt: Long, searchTerm: String?,
    ) : this(
        sources = sources, block = newChapterCheck, sourceTitle = for_manual_search_timeout, sourceId = for_manual_search_no_results,
        sourceAuthor = for_manual_search_no_confident_results, sourceLanguage = for_manual_search_no_readable_chapters,
        onError = { error: Throwable -> uiCallback(error) as String }, state = bookLibraryRepository, options = media,
        timeoutMillis = searchStartedAt, sourceKey = searchTerm.orEmpty(),
    )

    /**
     * coroutineScope returns only after every per-source job has finished, so the outcome covers
     * all sources.
     */
    suspend fun run(): SearchOutcome = coroutineScope { run(this) }

    /**
     * The jobs are started as children of the given scope, so cancelling that scope cancels every
     * pending source check.
     */
    suspend fun run(scope: CoroutineScope): SearchOutcome {
        // All jobs share this semaphore, so at most four sources are checked at once while the
        // rest wait for a permit.
        val semaphore = Semaphore(4)
        // awaitAll returns results in the order of sources, not in finishing order, so the
        // deduplication below keeps the earliest source.
        val scanJobs = sources.map { source ->
            scope.async {
                VerifySourceJob(
                    source = source,
                    semaphore = semaphore,
                    block = block,
                    sourceTitle = sourceTitle,
                    sourceId = sourceId,
                    sourceAuthor = sourceAuthor,
                    sourceLanguage = sourceLanguage,
                    errorMapper = onError,
                    state = state,
                    options = options,
                    timeoutMillis = timeoutMillis,
                    sourceKey = sourceKey,
                ).run()
            }
        }.awaitAll().filterNotNull()

        val rawMatches = scanJobs.map { it.match }
        // If two matches share a key, associate keeps the chapter count of the later one.
        val allChapters = scanJobs.associate { MatchHelper.matchKey(it.match) to it.chapterCount }
        // Keep the first match per source and manga.
        val matches = rawMatches
            .distinctBy { "${it.source.lang}:${it.source.id}:${it.manga.url}" }
            .sortedWith(compareByDescending<SourceSearchResult> { it.score })
        // The sort is stable and highest score comes first: scores 0.91, 0.97, 0.93 come out as
        // 0.97, 0.93, 0.91, and equal scores keep their source order.
        return SearchOutcome(matches, allChapters)
    }
}
