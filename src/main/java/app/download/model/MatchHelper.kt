/*
 * Builds new MainUiState copies for each ending of a source search or pick, and supplies the key
 * and package test by which matches are compared. Every state builder clears isSourceSearching and
 * sourcePickerStatus, so the picker stops showing a search in progress whichever path runs.
 * Success paths set the matches or the selected source, while failure paths set only the picker
 * message and leave the selection and matches as they were. matchKey is the shared identity:
 * withBoundSource uses it to drop duplicate matches, and update stores chapter counts that the
 * search outcome keyed the same way.
 */
package app.download.model

import android.content.Context
import app.anilist.SourceDescriptor
import app.anilist.SourceSearchResult
import app.model.MainUiState
import com.renvono.app.R
import util.sourceKey

/** Keys and tests for the source matches of a media. */
object MatchHelper {
    /** A match's key in the chapter-count map: the source's key and the manga URL. */
    @JvmStatic
    fun matchKey(source: SourceDescriptor, mangaUrl: String): String = sourceKey(source) + ":" + mangaUrl

    /**
     * Gives the same key as the descriptor overload, so a search result and its entry in the
     * chapter-count map compare equal.
     */
    @JvmStatic
    fun matchKey(match: SourceSearchResult): String = matchKey(match.source, match.manga.url)

    /** A blank package name matches every source. */
    @JvmStatic
    fun matchesPackage(source: SourceDescriptor, packageName: String?): Boolean =
        packageName.isNullOrBlank() || source.packageName == packageName

    /**
     * The picker's search or pick ended with a bound match: the searching state goes and the match
     * shows as the selected source; with addToMatches it heads the media's matches too.
     */
    @JvmStatic
    fun withBoundSource(state: MainUiState, context: Context, result: SourceSearchResult, addToMatches: Boolean): MainUiState =
        state.copy(
            isSourceSearching = false,
            sourcePickerStatus = null,
            sourcePickerMessage = null,
            sourceMatches = if (addToMatches) listOf(result) + state.sourceMatches.filter { matchKey(it) != matchKey(result) } else state.sourceMatches,
            selectedSourceId = result.source.id,
            selectedSourcePackageName = result.source.packageName,
            selectedSourceName = result.source.name,
            selectedSourceManga = result.manga,
        )

    /**
     * Same as withBoundSource. With addToMatches the result moves to the front and any earlier
     * match with the same source key and URL is dropped. For example, matches [A, B] with B picked
     * become [B, A] rather than [B, A, B].
     */
    @JvmStatic
    fun applyMatch(state: MainUiState, context: Context, result: SourceSearchResult, addToMatches: Boolean): MainUiState =
        withBoundSource(state, context, result, addToMatches)

    /** The picker's search or pick failed: the searching state goes and the picker says why. */
    @JvmStatic
    fun withBindingFailure(state: MainUiState, context: Context, sourceName: String, error: Throwable): MainUiState =
        state.copy(
            isSourceSearching = false,
            sourcePickerStatus = null,
            sourcePickerMessage = sourceName + ": " + (error.message ?: context.getString(R.string.msg_search_failed)),
        )

    /** A search of all sources ended (searchAnilistMedia): its matches, best first, with their chapter counts. */
    @JvmStatic
    fun update(state: MainUiState, context: Context, outcome: SearchOutcome, query: String?): MainUiState =
        state.copy(
            isSourceSearching = false,
            sourcePickerStatus = null,
            sourceMatches = outcome.matches,
            sourceMatchChapterCounts = outcome.chapterCounts,
            sourcePickerMessage = if (outcome.matches.isEmpty()) context.getString(R.string.source_picker_no_search_results) else null,
        )

    /** A search of all sources failed (searchAnilistMedia): the searching state goes and the picker says what failed. */
    @JvmStatic
    fun withSearchError(state: MainUiState, context: Context, action: String, error: Throwable): MainUiState =
        withBindingFailure(state, context, action, error)

    /**
     * Same as withBindingFailure: the message is sourceName, a colon and the error's message, or
     * the msg_search_failed string when the error has none.
     */
    @JvmStatic
    fun applyFailure(state: MainUiState, context: Context, sourceName: String, error: Throwable): MainUiState =
        withBindingFailure(state, context, sourceName, error)
}
