@file:JvmName("LibraryHeader")

package app.catalog

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.TextButton
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.anilist.AnilistMedia
import app.flow3.SelectableChip
import app.flow3.CoverCard
import app.flow3.HintText
import app.flow3.LoadingIndicator
import app.library.MainViewModel
import app.ui.library.StatusFilterDialog
import app.model.MainUiState
import com.renvono.app.R

// The browse tab's page. ScaffoldContent calls it as LibraryHeader.CatalogPage(state, viewModel, onOpenMedia, composer, changed).

/** How many titles each landing section shows. */
private const val SECTION_SIZE = 12

/**
 * The browse tab: the search results once a search ran, else the landing sections (trending now, all-time popular,
 * popular manhwa, top 100 manga), each a row of covers; a tap opens the title. With nothing cached and nothing loading it
 * says so.
 */
@Composable
fun CatalogPage(state: MainUiState, viewModel: MainViewModel, onOpenMedia: (AnilistMedia) -> Unit) {
    val statuses = state.libraryItems.associate { it.media.id to it.entry.status }
    // The landing sections load when the tab first shows (cached ones at once, then the network).
    LaunchedEffect(Unit) { if (!state.browseSearched && !state.browseCacheHydrated) viewModel.refreshMedia() }
    Column(Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
        Text(stringResource(R.string.browse_manga), style = MaterialTheme.typography.headlineSmall)
        // The search: a query runs the search, an empty one goes back to the landing sections.
        Row(verticalAlignment = Alignment.CenterVertically) {
            OutlinedTextField(state.searchQuery, { text -> viewModel.updateUi { it.copy(searchQuery = text) } }, Modifier.weight(1f), singleLine = true)
            TextButton({
                if (state.searchQuery.isBlank()) viewModel.updateUi { it.copy(browseSearched = false, searchResults = emptyList()) }
                viewModel.refreshMedia()
            }) { Text(stringResource(R.string.common_search)) }
        }
        // The genre filter the search sends (browseGenres), picked in the library's genre sheet.
        var genresOpen by remember { mutableStateOf(false) }
        SelectableChip(state.browseGenres.isNotEmpty(), { genresOpen = true }) { Text(stringResource(R.string.common_genres) + state.browseGenres.size.takeIf { it > 0 }?.let { " ($it)" }.orEmpty()) }
        if (genresOpen) StatusFilterDialog(state.browseGenres, viewModel::toggleIncludedTag, { genresOpen = false }) { viewModel.updateUi { it.copy(browseGenres = emptySet()) } }
        val sections = if (state.browseSearched) {
            listOf(R.string.browse_search_results to state.searchResults)
        } else {
            listOf(
                R.string.browse_trending_now to state.browseTrending,
                R.string.browse_all_time_popular to state.browsePopular,
                R.string.browse_popular_manhwa to state.browsePopularManhwa,
                R.string.browse_top_100_manga to state.browseTopManga,
            ).filter { it.second.isNotEmpty() }
        }
        state.message?.let { HintText(it, null) }
        sections.forEach { (title, media) ->
            Text(stringResource(title), Modifier.padding(top = 8.dp), style = MaterialTheme.typography.titleMedium)
            LazyRow(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                items(media.take(SECTION_SIZE), key = { it.id }) { item ->
                    CoverCard(
                        item, state.browseViewMode, true, { onOpenMedia(item) }, Modifier.width(112.dp), statuses[item.id],
                        false, false, {},
                    )
                }
            }
        }
        when {
            state.isLandingLoading || state.isLoading -> LoadingIndicator()
            sections.isEmpty() -> HintText(stringResource(R.string.browse_cached_discovery_empty), null)
        }
    }
}
