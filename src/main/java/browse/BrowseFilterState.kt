package browse

import app.model.MainUiState
import app.search.hasSearchCriteria
import app.search.searchKey
import core.BrowseFilters

/** Whether the browse tab shows filtered results: any browse field of the state differs from its start value. */
fun hasActiveBrowseFilters(state: MainUiState): Boolean = BrowseFilters(
    state.browseSort,
    state.browseFormats,
    state.browseStatuses,
    state.browseGenres,
    state.browseTags,
    state.browseYear,
    state.browseSeason,
    state.browseCountry,
    state.browseIncludeAdult,
).hasFilters()

/** The browse search's key, as the next-page load (ViewModelAction kind 6, BrowsePageLoader) compares it: searchKey. */
fun MainUiState.buildBrowseQuery(): String = searchKey(this)

/** True when the browse tab shows a search's results (a query, a filter, a staff name or a sort): hasSearchCriteria. */
fun MainUiState.hasBrowseCriteria(): Boolean = hasSearchCriteria(this)
