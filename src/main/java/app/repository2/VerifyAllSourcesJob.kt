package app.repository2

import app.anilist.AnilistMedia
import app.anilist.SourceDescriptor
import app.anilist.SourceSearchResult
import app.download.model.MatchHelper
import app.download.model.SearchOutcome
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.sync.Semaphore

/**
 * Verifies every source concurrently and merges the successful results into one outcome.
 */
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
    suspend fun run(scope: CoroutineScope): SearchOutcome {
        // At most four verifications run at once; all jobs start together and wait for a permit.
        val semaphore = Semaphore(4)
        // Each job catches its own errors and returns null, so awaitAll fails only on
        // cancellation, and filterNotNull drops failed sources.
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

        // Deduplication runs before sorting, so source order, not score, decides which duplicate
        // survives.
        val rawMatches = scanJobs.map { it.match }
        // When two results share a match key, associate keeps the later chapter count.
        val allChapters = scanJobs.associate { MatchHelper.matchKey(it.match) to it.chapterCount }
        // Keep the first match per source and manga.
        val matches = rawMatches
            .distinctBy { "${it.source.language}:${it.source.id}:${it.manga.url}" }
            .sortedWith(compareByDescending<SourceSearchResult> { it.score })
        return SearchOutcome(matches, allChapters)
    }
}
