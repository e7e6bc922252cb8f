/*
 * Runs a catalogue search with the source's default filters and returns its result unchanged on
 * success. If the search throws and any exception in its cause chain has a message containing
 * "Unknown filter", it logs the error and repeats the search once with an empty filter list. Any
 * other failure is rethrown as it was.
 */
package app.extensions

import app.anilist.SourceDescriptor
import eu.kanade.tachiyomi.source.CatalogueSource
import eu.kanade.tachiyomi.source.model.FilterList
import kotlinx.coroutines.CoroutineScope

internal class FilterSearchFallback(
    private val source: CatalogueSource,
    private val scope: CoroutineScope,
    private val context: SourceDescriptor,
    private val query: String
) {
    fun search(): Any? {
        val defaultFilters = source.getFilterList()

        val runResult = runCatching { with(SourceHelpers) { source.searchMangas(query, defaultFilters) } }
        val err = runResult.exceptionOrNull()

        return if (runResult.isFailure) {
            // The retry is tried only when the defaults are non-empty, since otherwise it would
            // repeat the same call; the whole cause chain is checked so a wrapped error still
            // matches. A failure of the retry itself propagates.
            if (defaultFilters.isNotEmpty()) {
                val errorCodes = SourceHelpers.retryErrorCodes
                // Retry without filters when any cause reports an unknown filter
                var cause: Throwable? = err
                while (cause != null) {
                    if (cause.message?.contains("Unknown filter") == true) {
                        SourceHelpers.logError("searchWithDefaultFilters", context.packageName, source, error = err!!)
                        return with(SourceHelpers) { source.searchMangas(query, FilterList()) }
                    }
                    cause = cause.cause
                }
            }
            throw err!!
        } else {
            runResult.getOrNull()
        }
    }
}
