/*
 * Loads a chapter's page list into the reader's UI state, or turns a failure or empty result into
 * a titled ReaderLoadError. loadReaderPages first clears earlier page work and shows a loading
 * state. It then asks historyStore for the pages and applies either an error page through
 * withLoadError or the pages with a resume position. Preloading and neighbor prefetch follow only
 * if the chapter is still the active one. Failures go to buildReaderLoadError, which checks device
 * connectivity first; only an online or unknown network lets describeSourceError read the
 * failure's cause chain for status codes, exception types and keywords, in a fixed priority order.
 */
package app.library

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.util.Log
import app.anilist.AnilistMedia
import app.anilist.SourceChapter
import app.anilist.SourceDescriptor
import app.download.model.ConnectivityState
import app.download.model.HttpErrorPatterns
import app.model.MainUiState
import app.model.ReaderLoadError
import app.util.StringResolver
import com.renvono.app.R
import java.net.ConnectException
import java.net.NoRouteToHostException
import java.net.SocketException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.concurrent.TimeoutException
import javax.net.ssl.SSLException
import kotlinx.coroutines.TimeoutCancellationException

// ----- Load pages for a specific chapter -----

internal suspend fun loadReaderPages(
    viewModel: MainViewModel,
    chapter: SourceChapter,
    manga: AnilistMedia,
    currentSource: SourceDescriptor?,
    isSourceWatched: Boolean,
    pageIndexOverride: Int? = null
) {
    // The earlier load and pending preloads are cancelled before the state is reset, so they
    // cannot keep working for the chapter being replaced.
    viewModel.pageLoadJob?.cancel()
    viewModel.cancelAllPending()
    viewModel.pendingWindow = null
    // Marks this chapter active with no pages and clears position and error, so the reader shows a
    // loading view; the URL check in the final update compares against the activeChapter set here.
    viewModel.updateUi { it.copy(activeChapter = chapter, activePages = emptyList(), requestedPageIndex = null, requestedPageOffset = null, currentPageIndex = 0, currentPageScrollOffset = 0, isLoading = true, readerLoadError = null) }
    // Any failure from the store is captured instead of thrown, so it can be mapped to an error
    // page below.
    val result = runCatching { viewModel.historyStore.loadPages(manga.id, chapter, currentSource) }
    result.exceptionOrNull()?.let { error ->
        val sourceName = currentSource?.name ?: "cached source"
        Log.w("RenvonoMain", "Page load failed for $sourceName/${chapter.name}", error)

        val context = viewModel.appContext()
        val sourceLabel = currentSource?.name ?: context.getString(R.string.reader_error_this_source)
        val loadError = buildReaderLoadError(context, error, sourceLabel)

        viewModel.updateUi { withLoadError(it, chapter, loadError) }
        return
    }
    // Cannot throw here, because the failure case has already returned.
    val pages = result.getOrThrow()
    // Without a source, an empty page list means the source is not installed.
    if (pages.isEmpty() && currentSource == null) {
        val loadError = ReaderLoadError(viewModel.getLocalizedString(R.string.msg_source_not_installed_title), viewModel.getLocalizedString(R.string.msg_source_not_installed_reader))
        viewModel.updateUi { withLoadError(it, chapter, loadError) }
        return
    }
    // With a source present, an empty list means the source returned no pages.
    if (pages.isEmpty()) {
        val loadError = ReaderLoadError(viewModel.getLocalizedString(R.string.msg_no_pages_found_title), viewModel.getLocalizedString(R.string.msg_no_pages_found_reader))
        viewModel.updateUi { withLoadError(it, chapter, loadError) }
        return
    }

    // Saved progress is consulted only for watched sources; otherwise the reader starts at page 0
    // unless an override is given.
    val progress = if (isSourceWatched) viewModel.historyStore.findPageEntry(manga.id, chapter.url) else null
    // Pages are non-empty here, so lastIndex is at least 0. For example, with 12 pages the max is
    // 11, an override of 20 becomes 11, and stored progress of -3 becomes 0.
    val maxPageIndex = (pages.lastIndex).coerceAtLeast(0)
    val resumePageIndex = when {
        pageIndexOverride != null -> pageIndexOverride.coerceIn(0, maxPageIndex)
        progress != null -> progress.pageIndex.coerceIn(0, maxPageIndex)
        else -> 0
    }
    // The offset comes only from saved progress; negative values are clamped to 0, and no progress
    // gives 0.
    val resumeOffset = progress?.scrollOffset?.coerceAtLeast(0) ?: 0
    // Set inside the update lambda and read afterwards to decide whether preloading should run.
    var chapterStillActive = false
    viewModel.updateUi { state ->
        // Only apply if this chapter is still active
        if (state.activeChapter?.url != chapter.url) return@updateUi state
        val finalPageIndex = resumePageIndex
        val finalOffset = resumeOffset
        // The resume position is recorded for this chapter URL before the pages are applied.
        viewModel.rememberScroll(finalPageIndex, finalOffset, chapter.url)
        // Re-check after remember (same pattern — but the second check is now a no-op
        // since the URL hasn't changed between the two checks)
        chapterStillActive = true
        if (state.activeChapter?.url != chapter.url) return@updateUi state
        // Clears any requested jump, so the reader opens at the resume position computed above.
        state.copy(activeChapter = chapter, activePages = pages, requestedPageIndex = null, requestedPageOffset = null, currentPageIndex = finalPageIndex, currentPageScrollOffset = finalOffset, isLoading = false, readerLoadError = null)
    }
    if (chapterStillActive) {
        // Preloading begins at the resume page rather than page 0.
        viewModel.preloadPages(manga.id, chapter, pages, resumePageIndex, currentSource, 1)
        viewModel.prefetchNeighbors(manga.id, chapter)
    }
}

// Picks a user-facing error from the network state and the failure's cause chain.
private fun buildReaderLoadError(context: Context, error: Throwable, sourceLabel: String): ReaderLoadError {
    // If the service is unavailable, the cast yields null and the state counts as ONLINE, so the
    // message is taken from the failure itself.
    val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
    val connectivity = if (connectivityManager == null) {
        ConnectivityState.ONLINE
    } else {
        // No active network at all is reported as offline.
        val activeNetwork = connectivityManager.activeNetwork
        if (activeNetwork == null) {
            ConnectivityState.OFFLINE
        } else {
            val capabilities = connectivityManager.getNetworkCapabilities(activeNetwork)
            when {
                capabilities == null -> ConnectivityState.OFFLINE
                !capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) -> ConnectivityState.OFFLINE
                // A network with internet capability but without system validation becomes
                // NO_INTERNET: connected, but access not confirmed.
                capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED) -> ConnectivityState.ONLINE
                else -> ConnectivityState.NO_INTERNET
            }
        }
    }
    // Only ONLINE inspects the failure; both offline cases ignore the error and the source label.
    return when (connectivity) {
        ConnectivityState.ONLINE -> describeSourceError(StringResolver(context, 1), error, sourceLabel)
        ConnectivityState.OFFLINE -> ReaderLoadError(
            context.getString(R.string.reader_error_no_internet_title),
            context.getString(R.string.reader_error_no_internet_message)
        )
        ConnectivityState.NO_INTERNET -> ReaderLoadError(
            context.getString(R.string.reader_error_no_access_title),
            context.getString(R.string.reader_error_no_access_message)
        )
    }
}

private fun describeSourceError(strings: StringResolver, error: Throwable, sourceLabel: String): ReaderLoadError {
    // The cause chain, stopping at the first cycle.
    val causes = buildList {
        var cause: Throwable? = error
        while (cause != null && cause !in this) {
            add(cause)
            cause = cause.cause
        }
    }
    // Takes the first status code matched by httpErrorRegex in any cause message, outermost first.
    // A null message is read as empty, and a group that is not numeric is skipped.
    val statusCode = causes.asSequence()
        .map { it.message.orEmpty() }
        .mapNotNull { HttpErrorPatterns.httpErrorRegex.find(it)?.groupValues?.getOrNull(1)?.toIntOrNull() }
        .firstOrNull()
    if (statusCode != null) {
        // Order matters: 521–524 are checked before the general 5xx range, so 522 maps to "down"
        // while 503 maps to "trouble".
        return when {
            statusCode == 403 -> ReaderLoadError(
                strings.getString(R.string.reader_error_source_blocked_title),
                strings.getString(R.string.reader_error_source_blocked_message, sourceLabel)
            )
            statusCode == 404 || statusCode == 410 -> ReaderLoadError(
                strings.getString(R.string.reader_error_chapter_not_found_title),
                strings.getString(R.string.reader_error_chapter_not_found_message, sourceLabel)
            )
            statusCode == 408 || statusCode == 429 -> ReaderLoadError(
                strings.getString(R.string.reader_error_source_busy_title),
                strings.getString(R.string.reader_error_source_busy_message, sourceLabel)
            )
            statusCode == 521 || statusCode == 522 || statusCode == 523 || statusCode == 524 -> ReaderLoadError(
                strings.getString(R.string.reader_error_source_down_title),
                strings.getString(R.string.reader_error_source_down_message, sourceLabel)
            )
            statusCode in 500 until 600 -> ReaderLoadError(
                strings.getString(R.string.reader_error_source_trouble_title),
                strings.getString(R.string.reader_error_source_trouble_message, sourceLabel)
            )
            else -> ReaderLoadError(
                strings.getString(R.string.reader_error_source_problem_title),
                strings.getString(R.string.reader_error_source_problem_message, sourceLabel)
            )
        }
    }
    // All cause messages are joined for the keyword checks below, which use case-sensitive
    // contains.
    val messages = causes.mapNotNull { it.message }.joinToString(" ")
    // The checks run in priority order, so a chain holding both UnknownHostException and a timeout
    // reports a missing source.
    if (causes.any { it is UnknownHostException }) {
        return ReaderLoadError(
            strings.getString(R.string.reader_error_source_missing_title),
            strings.getString(R.string.reader_error_source_missing_message, sourceLabel)
        )
    }
    // A timeout is recognised by exception type or by message text, which catches failures wrapped
    // in other exception types.
    if (causes.any { it is SocketTimeoutException || it is TimeoutCancellationException || it is TimeoutException } ||
        messages.contains("timed out") || messages.contains("too long")
    ) {
        return ReaderLoadError(
            strings.getString(R.string.reader_error_source_timeout_title),
            strings.getString(R.string.reader_error_source_timeout_message, sourceLabel)
        )
    }
    // ConnectException and NoRouteToHostException extend SocketException, so this check must come
    // before the broader SocketException check.
    if (causes.any { it is ConnectException || it is NoRouteToHostException }) {
        return ReaderLoadError(
            strings.getString(R.string.reader_error_source_unreachable_title),
            strings.getString(R.string.reader_error_source_unreachable_message, sourceLabel)
        )
    }
    // This message takes no source label, unlike the others.
    if (causes.any { it is SocketException }) {
        return ReaderLoadError(
            strings.getString(R.string.reader_error_connection_interrupted_title),
            strings.getString(R.string.reader_error_connection_interrupted_message)
        )
    }
    if (causes.any { it is SSLException }) {
        return ReaderLoadError(
            strings.getString(R.string.reader_error_ssl_title),
            strings.getString(R.string.reader_error_ssl_message, sourceLabel)
        )
    }
    // Protection keywords are checked only after every exception-type case has failed to match.
    if (messages.contains("cloudflare") || messages.contains("bypass")) {
        return ReaderLoadError(
            strings.getString(R.string.reader_error_protection_title),
            strings.getString(R.string.reader_error_protection_message, sourceLabel)
        )
    }
    // Fallback when no status code, exception type or keyword matched.
    return ReaderLoadError(
        strings.getString(R.string.reader_error_generic_title),
        strings.getString(R.string.reader_error_generic_message, sourceLabel)
    )
}

// The reader's error page for the chapter: no pages, not loading, the titled error shown.
private fun withLoadError(state: MainUiState, chapter: SourceChapter, error: ReaderLoadError): MainUiState =
    state.copy(activeChapter = chapter, activePages = emptyList(), isLoading = false, readerLoadError = error)
