package app.ui.content

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.flow3.IconButton
import app.flow3.SearchField
import app.flow3.TextButton
import app.anilist.AnilistMedia
import app.library.MainViewModel
import app.model.MainUiState
import app.work4.ChapterUtils
import app.library.StringResources
import com.renvono.app.R

/**
 * The filter rows of the library and browse filter panels and their option lists. Java callers call these as
 * statics with (args..., composer, changed).
 */
object FilterItems {
    /** The genres a filter can pick (AniList's genre names, which are also their labels). */
    @JvmField val genreKeys: List<String> = listOf(
        "Action", "Adventure", "Comedy", "Drama", "Ecchi", "Fantasy", "Horror", "Mahou Shoujo", "Mecha", "Music",
        "Mystery", "Psychological", "Romance", "Sci-Fi", "Slice of Life", "Sports", "Supernatural", "Thriller",
    )

    @JvmField val sortOptions: List<BrowseOption> = listOf(
        BrowseOption(R.string.library_sort_list_order, "LIST_ORDER"),
        BrowseOption(R.string.browse_sort_title, "TITLE"),
        BrowseOption(R.string.library_sort_recently_updated, "UPDATED"),
        BrowseOption(R.string.common_progress, "PROGRESS"),
        BrowseOption(R.string.common_score, "SCORE"),
    )

    /** The label resource of a sort key (sortOptions). */
    @JvmStatic
    fun labelRes(sort: String): Int = sortOptions.first { it.value == sort }.labelRes!!

    /** A media entry's format as its header line shows it ("ONE_SHOT" as "ONE SHOT"; empty when unknown). */
    @JvmStatic
    fun formatText(media: AnilistMedia, composer: Composer): String = media.format?.replace('_', ' ').orEmpty()

    /** The label resource of an AniList publishing status (unknown statuses: media_status_unknown). */
    @JvmStatic
    fun statusText(status: String?): Int = when (status) {
        "RELEASING" -> R.string.media_status_releasing
        "FINISHED" -> R.string.media_status_finished
        "NOT_YET_RELEASED" -> R.string.media_status_not_yet_released
        "CANCELLED" -> R.string.media_status_cancelled
        "HIATUS" -> R.string.media_status_hiatus
        else -> R.string.media_status_unknown
    }

    /** The label of a genre key. */
    @JvmStatic
    fun labelFor(genre: String, composer: Composer): String = genre

    /** labelFor under the name the browse summary uses. */
    @JvmStatic
    fun genreLabel(genre: String, composer: Composer): String = labelFor(genre, composer)

    /** The label of the option of options whose value is value; the value itself where none has it. */
    @JvmStatic
    fun optionLabel(options: List<BrowseOption>, value: String?, composer: Composer): String {
        val option = options.firstOrNull { it.value == value } ?: return value.orEmpty()
        return option.labelRes?.let { StringResources.stringResource(it, composer) } ?: option.label
    }

    /** The summary of a filter row: the chosen option's label, or "any" while none is chosen. */
    @JvmStatic
    fun summarize(options: List<BrowseOption>, value: String?, composer: Composer): String =
        if (value == null) StringResources.stringResource(R.string.common_any, composer) else optionLabel(options, value, composer)

    /** One row of a filter panel: its title and the current choice (in the primary colour while active); a tap calls onClick. */
    @JvmStatic
    @Composable
    fun FilterRow(title: String, value: String, active: Boolean, onClick: () -> Unit) {
        Row(Modifier.fillMaxWidth().clickable(onClick = onClick).padding(vertical = 12.dp), verticalAlignment = Alignment.CenterVertically) {
            Text(title, Modifier.weight(1f), style = MaterialTheme.typography.bodyLarge)
            Text(value, color = if (active) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.onSurfaceVariant)
        }
    }

    /**
     * The browse filter panel (FilterPanelContent kind 0): genres and tags by count, format, status, country and
     * year by value ("any" while unset; a tap hands the row's FilterField to onFieldChanged), the options row, and
     * a clear button while a filter is set or a search ran. Kotlin callers pass (args..., composer, changed).
     */
    @JvmStatic
    fun filterPanel(
        state: MainUiState, viewModel: MainViewModel, onGenresClick: () -> Unit, onTagsClick: () -> Unit,
        onFieldChanged: (Any?) -> Unit, onOptionsClick: () -> Unit, composer: Composer, changed: Int,
    ) {
        (filterPanelBody as ComposableLambda).invoke(state, viewModel, onGenresClick, onTagsClick, onFieldChanged, onOptionsClick, composer, 0)
    }

    private val filterPanelBody: @Composable (MainUiState, MainViewModel, () -> Unit, () -> Unit, (Any?) -> Unit, () -> Unit) -> Unit =
        { state, viewModel, onGenresClick, onTagsClick, onFieldChanged, onOptionsClick ->
            val any = stringResource(R.string.common_any)
            FilterRow(stringResource(R.string.common_genres), state.browseGenres.size.takeIf { it > 0 }?.toString() ?: any, state.browseGenres.isNotEmpty(), onGenresClick)
            FilterRow(stringResource(R.string.common_tags), state.browseTags.size.takeIf { it > 0 }?.toString() ?: any, state.browseTags.isNotEmpty(), onTagsClick)
            listOf(
                Triple(R.string.common_format, state.browseFormat, FilterField.FORMAT), Triple(R.string.common_status, state.browsePublishingStatus, FilterField.STATUS),
                Triple(R.string.common_country, state.browseCountry, FilterField.COUNTRY), Triple(R.string.common_year, state.browseYear?.toString(), FilterField.YEAR),
            ).forEach { (title, value, field) -> FilterRow(stringResource(title), value ?: any, value != null) { onFieldChanged(field) } }
            OptionsRow(stringResource(R.string.browse_options), onOptionsClick)
            if (ChapterUtils.hasActiveFilters(state) || state.browseSearched) IconButton(viewModel::resetBrowseFilters, null)
        }

    /**
     * Written from its one caller's types (ScreenContentLambda kind 0): a text field for selection (each edit goes
     * to onSelectionChange) with Cancel and Apply. Kotlin callers pass (args..., composer, changed).
     */
    @JvmStatic
    fun contentScreen(
        state: MainUiState, viewModel: MainViewModel, selection: String?, onSelectionChange: (Any?) -> Unit,
        onConfirm: () -> Unit, onCancel: () -> Unit, composer: Composer, changed: Int,
    ) {
        (contentScreenBody as ComposableLambda).invoke(selection, onSelectionChange, onConfirm, onCancel, composer, 0)
    }

    private val contentScreenBody: @Composable (String?, (Any?) -> Unit, () -> Unit, () -> Unit) -> Unit = { selection, onSelectionChange, onConfirm, onCancel ->
        Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
            SearchField(selection.orEmpty(), onSelectionChange, "")
            Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                TextButton(stringResource(R.string.common_cancel), onCancel, filled = false)
                TextButton(stringResource(R.string.common_apply), onConfirm)
            }
        }
    }

    /** The last row of a filter panel, opening the options; a tap calls onClick. */
    @JvmStatic
    @Composable
    fun OptionsRow(title: String, onClick: () -> Unit) {
        Column(Modifier.fillMaxWidth().clickable(onClick = onClick).padding(vertical = 12.dp)) {
            Text(title, style = MaterialTheme.typography.bodyLarge)
        }
    }
}
