package app.search

import app.library.BrowseCriteria
import app.model.MainUiState

/** A browse search's cache key: its criteria (query, filters, staff, sort) and the adult switch. */
fun searchKey(state: MainUiState): String =
    "search:" + BrowseCriteria(state.searchQuery.trim(), state.browseGenres, state.browseTags, state.browseFormat, state.browsePublishingStatus,
        state.browseCountry, state.browseYear, state.browseStaffName, state.browseSort) + if (state.showNsfwContent) ":adult" else ""

/** True when the browse tab searches (a query, a filter, a staff name or a sort) rather than shows the landing sections. */
fun hasSearchCriteria(state: MainUiState): Boolean =
    BrowseCriteria(state.searchQuery, state.browseGenres, state.browseTags, state.browseFormat, state.browsePublishingStatus,
        state.browseCountry, state.browseYear, state.browseStaffName, state.browseSort).hasCriteria()
