package browse

import app.model.MainUiState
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
