/*
 * Checks one source: it searches, keeps confident hits, fetches their chapters and reports the
 * result through block. A timeout, no hits, no confident hits, a failed fetch or a thrown error
 * each report a Diagnostic with one of the texts and return null. Only a fetched result is
 * returned.
 */
package app.repository2

import android.util.Log
import app.anilist.AnilistMedia
import app.anilist.SourceDescriptor
import app.download.model.FetchedChapters
import java.util.concurrent.CancellationException
import kotlinx.coroutines.sync.Semaphore
import kotlinx.coroutines.sync.withPermit
import kotlinx.coroutines.withTimeoutOrNull

internal class VerifySourceJob(
    private val semaphore: Semaphore,
    private val block: suspend (VerifyOutcome) -> Unit,
    private val source: SourceDescriptor,
    private val sourceTitle: String,
    private val sourceId: String,
    private val sourceAuthor: String,
    private val sourceLanguage: String,
    private val errorMapper: (Throwable) -> String,
    private val state: CollectMatchesState,
    private val options: AnilistMedia,
    private val timeoutMillis: Long,
    private val sourceKey: String,
) {
    suspend fun run(): FetchedChapters? {
        // The permit is held for the whole check, including both timeouts and the block calls, and
        // is released on any return or throw.
        return semaphore.withPermit {
            try {
                // found is null when the 20-second limit runs out or the search itself gives null.
                val found = withTimeoutOrNull(20000L) {
                    AniyomiSourceRepository.publicSearch(state, options, source, timeoutMillis, sourceKey)
                }
                // Only hits scoring at least 0.9 are kept, at most five; for example, scores 0.95,
                // 0.88, 0.91 leave 0.95 and 0.91.
                val results = found.orEmpty()
                    .filter { it.score >= 0.9 }
                    .take(5)

                if (found == null) {
                    block(Diagnostic(source, sourceTitle))
                    return null
                } else if (found.isEmpty()) {
                    block(Diagnostic(source, sourceId))
                    return null
                } else if (results.isEmpty()) {
                    block(Diagnostic(source, sourceAuthor))
                    return null
                }

                // This is a second, separate 20-second limit, so one source may hold its permit
                // for about 40 seconds.
                val chapters = withTimeoutOrNull(20000L) {
                    state.fetchChapters(source, results, timeoutMillis)
                }
                if (chapters == null) block(Diagnostic(source, sourceLanguage))
                else block(Match(chapters.match, chapters.chapterCount))
                return chapters
            } catch (error: Throwable) {
                // Cancellation is rethrown so that a cancelled caller still stops this job instead
                // of having it reported as a Diagnostic.
                if (error is CancellationException) throw error
                Log.w("RenvonoSourceData", "Source verification failed for ${source.name}", error)
                val detail = errorMapper(error)
                block(Diagnostic(source, detail))
                return null
            }
        }
    }
}
