@file:JvmName("LibraryHeader")

package app.catalog

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Search
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.ui.unit.dp
import app.anilist.AnilistMedia
import browse.hasBrowseCriteria
import app.core.Composer
import app.flow3.ActionRow
import app.flow3.BottomSheet
import app.flow3.Scrim
import app.flow3.PageList
import app.flow3.SearchField
import app.library.MainViewModel
import app.model.MainUiState
import app.data.query.ContentLambda
import app.ui.content.BrowseContent
import app.ui.content.BrowseOption
import app.ui.content.BrowseResultsContent
import app.ui.content.BrowseSectionsContent
import app.ui.content.FilterField
import app.ui.content.FilterItems
import app.ui.content.ScreenContentLambda
import app.ui.content.SettingsOptionsContent
import java.util.Calendar
import app.ui.manga.ViewModelAction
import com.renvono.app.R

// The browse tab's page. ScaffoldContent calls it as LibraryHeader.CatalogPage(state, viewModel, onOpenMedia, composer, changed).

/**
 * The browse tab, joined from the first commit's parts: the search field (a query runs the search, refreshMedia) and the
 * filter panel with its message (ScreenContentLambda kind 1, whose four states open the genre, tag, field and options
 * sheets); then the search's results (the kit's PageList in the browse view mode, covers per row and framing; its end
 * loads the next page, ViewModelAction kind 6) once a search ran, else the landing sections (BrowseResultsContent over
 * BrowseSectionsContent kinds 0-3: trending now, all-time popular, popular manhwa, top 100). A tap opens the title.
 */
@Composable
fun CatalogPage(state: MainUiState, viewModel: MainViewModel, onOpenMedia: (AnilistMedia) -> Unit) {
    // The landing sections load when the tab first shows (cached ones at once, then the network).
    LaunchedEffect(Unit) { if (!state.browseSearched && !state.browseCacheHydrated) viewModel.refreshMedia() }
    val statuses = state.libraryItems.associate { it.media.id to it.entry.status }
    val genresOpen = remember { mutableStateOf<Any?>(false) }
    val tagsOpen = remember { mutableStateOf<Any?>(false) }
    val field = remember { mutableStateOf<Any?>(null) }
    val optionsOpen = remember { mutableStateOf<Any?>(false) }
    val panel: @Composable () -> Unit = {
        ScreenContentLambda(state, viewModel, genresOpen, tagsOpen, field, optionsOpen).invoke(Composer.wrap(currentComposer), 0)
    }
    // While a title's details cover the tab the page is not drawn under them; the results keep their scroll position.
    val listState = rememberLazyListState()
    val gridState = rememberLazyGridState()
    if (state.selectedMedia != null) return BrowseSheets(state, viewModel, genresOpen, tagsOpen, field, optionsOpen)
    Column(Modifier.fillMaxSize().padding(start = 16.dp, top = 48.dp, end = 16.dp)) {
        Row(Modifier.fillMaxWidth().padding(vertical = 8.dp), verticalAlignment = Alignment.CenterVertically) {
            // A query, filter or sort runs the search; with none the landing sections show again.
            val search = {
                if (!state.hasBrowseCriteria()) viewModel.updateUi { it.copy(browseSearched = false, searchResults = emptyList()) }
                viewModel.refreshMedia()
            }
            SearchField(state.searchQuery, { text -> viewModel.updateUi { it.copy(searchQuery = text) } }, stringResource(R.string.browse_manga),
                Modifier.weight(1f), search)
            ActionRow(Icons.Filled.Search, stringResource(R.string.common_search), search)
        }
        if (state.browseSearched) {
            PageList(
                state.searchResults, state.browseViewMode, state.browseCoverColumns, state.browseShowWholeCovers, null, null, statuses,
                panel, null, null, state.browseResultsLoadingMore, ViewModelAction(6, viewModel) as () -> Unit, listState = listState, gridState = gridState,
                onClick = onOpenMedia, onLongClick = {},
            )
        } else {
            panel()
            val sections = listOf(state.browseTrending, state.browsePopular, state.browsePopularManhwa, state.browseTopManga)
                .withIndex().filter { it.value.isNotEmpty() }.map { BrowseSectionsContent(state, statuses, viewModel, onOpenMedia, it.index) }
            BrowseResultsContent(statuses, onOpenMedia).invoke(null, sections, Composer.wrap(currentComposer), 0)
        }
    }
    BrowseSheets(state, viewModel, genresOpen, tagsOpen, field, optionsOpen)
}

/**
 * The filter panel's sheets, open while their state says so (ScreenContentLambda kind 1 sets them): the genres and the
 * browse options (SettingsOptionsContent kinds 0 and 1), the tags (data.query.ContentLambda kind 3 over the AniList tag
 * catalogue, narrowed by the sheet's find field) and a field's options (BrowseContent kind 0: format, status, country or
 * year; a pick narrows the search at once).
 */
@Composable
private fun BrowseSheets(
    state: MainUiState, viewModel: MainViewModel, genresOpen: MutableState<Any?>, tagsOpen: MutableState<Any?>,
    field: MutableState<Any?>, optionsOpen: MutableState<Any?>,
) {
    if (genresOpen.value == true) {
        val close = { genresOpen.value = false }
        BottomSheet(close, maxHeightFraction = 0.78f, fillHeight = false) {
            SettingsOptionsContent(close, state, viewModel, 0).invoke(this, Composer.wrap(currentComposer), 0)
        }
    }
    if (optionsOpen.value == true) {
        val close = { optionsOpen.value = false }
        BottomSheet(close, maxHeightFraction = 0.78f, fillHeight = false) {
            SettingsOptionsContent(close, state, viewModel, 1).invoke(this, Composer.wrap(currentComposer), 0)
        }
    }
    if (tagsOpen.value == true) {
        val close = { tagsOpen.value = false }
        val query = remember { mutableStateOf<Any?>("") }
        val tags = state.anilistTags.filter { (state.showNsfwContent || !it.isAdult) && it.name.contains(query.value as String, ignoreCase = true) }
        Scrim(close)
        ContentLambda(close, state, query, viewModel, tags).invoke(Composer.wrap(currentComposer), 0)
    }
    val picking = field.value as FilterField? ?: return
    val (title, options) = when (picking) {
        FilterField.FORMAT -> R.string.common_format to FilterItems.FORMAT
        FilterField.STATUS -> R.string.common_status to FilterItems.STATUS
        FilterField.COUNTRY -> R.string.common_country to FilterItems.COUNTRY
        FilterField.YEAR -> R.string.common_year to (Calendar.getInstance().get(Calendar.YEAR) downTo 1950).map { BrowseOption(it.toString(), it.toString(), null) }
    }
    val selected = when (picking) {
        FilterField.FORMAT -> state.browseFormat
        FilterField.STATUS -> state.browsePublishingStatus
        FilterField.COUNTRY -> state.browseCountry
        FilterField.YEAR -> state.browseYear?.toString()
    }
    val close = { field.value = null }
    val pick = { value: String? ->
        viewModel.updateUi {
            when (picking) {
                FilterField.FORMAT -> it.copy(browseFormat = value)
                FilterField.STATUS -> it.copy(browsePublishingStatus = value)
                FilterField.COUNTRY -> it.copy(browseCountry = value)
                FilterField.YEAR -> it.copy(browseYear = value?.toInt())
            }
        }
        field.value = null
        viewModel.refreshMedia()
    }
    BottomSheet(close, maxHeightFraction = 0.78f, fillHeight = false) {
        BrowseContent(stringResource(title), close, listOf(BrowseOption(R.string.common_any, null)) + options, pick, selected)
            .invoke(this, Composer.wrap(currentComposer), 0)
    }
}
