/*
 * Holds browse filter settings whose defaults mean no filtering.
 */
package app.library

/**
 * hasCriteria is true once any field leaves its default; a whitespace-only query still counts as
 * empty, and sort "SEARCH_MATCH" counts as unset.
 */
internal data class BrowseCriteria(val searchQuery: String = "", val genres: Set<String> = emptySet(), val tags: Set<String> = emptySet(), val format: String? = null, val publishingStatus: String? = null, val countryOfOrigin: String? = null, val year: Int? = null, val staffName: String? = null, val sort: String = "SEARCH_MATCH") { fun hasCriteria() = searchQuery.trim().isNotBlank() || genres.isNotEmpty() || tags.isNotEmpty() || format != null || publishingStatus != null || countryOfOrigin != null || year != null || staffName != null || sort != "SEARCH_MATCH" }
