/*
 * Groups the browse sort and filter choices in one comparable value.
 */
package core

/** The browse filters as one value, with the same defaults as the UI state's browse fields. */
data class BrowseFilters(
    val sort: String = "SEARCH_MATCH",
    val formats: Set<String> = emptySet(),
    val statuses: Set<String> = emptySet(),
    val genres: Set<String> = emptySet(),
    val tags: Set<String> = emptySet(),
    val year: Int? = null,
    val season: String? = null,
    val country: String? = null,
    val includeAdult: Boolean = false,
) {
    /**
     * Compares with a fresh default instance by data class equality, so any change counts, sort
     * included: BrowseFilters(year = 2020).hasFilters() is true.
     */
    fun hasFilters(): Boolean = this != BrowseFilters()
}
