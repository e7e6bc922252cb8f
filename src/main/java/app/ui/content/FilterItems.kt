/*
 * Holds the browse and library filter choices as BrowseOption lists and turns a chosen value into
 * display text. That text is a string resource when the option has labelRes, its fixed label
 * otherwise, and the raw value when no option matches. The composables draw the filter panel rows,
 * the options row, the browse landing's cover sections in a LazyRow, and the cover-column and
 * framing chip selectors. filterPanel and contentScreen are plain functions that take a Composer
 * and changed flags; each casts a private composable lambda to ComposableLambda and invokes it.
 * Several members only forward under a second name, such as contentBody, filterItem, filterValue
 * and the option-list aliases.
 */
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
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRight
import androidx.compose.material3.Icon
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.flow3.SearchField
import app.flow3.TextButton
import app.anilist.AnilistMedia
import app.anilist.ListStatus
import app.core.Composer as AppComposer
import app.flow3.CoverCard
import app.flow3.LambdaSlot
import app.flow3.SelectableChip
import app.library.BackupSettings
import app.library.MainViewModel
import app.model.MainUiState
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

    /**
     * Library sort choices, keyed by the sort value kept in state. Every entry has a labelRes,
     * which labelRes(sort) unwraps with !!. labelRes(sort) also uses first, so a sort string not
     * listed here throws NoSuchElementException.
     */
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

    /** The same, as the recommendations import preview's row (ImportRecommendationsLambda) names it. */
    @JvmStatic
    fun formatName(media: AnilistMedia, composer: Composer): String = formatText(media, composer)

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
        // Lookup is by exact value, and the first match wins. Example: optionLabel(STATUS,
        // "HIATUS", c) finds the hiatus entry and reads its resource. optionLabel(STATUS,
        // "PAUSED", c) finds nothing and returns "PAUSED". A null value with no null-valued option
        // returns an empty string.
        val option = options.firstOrNull { it.value == value } ?: return value.orEmpty()
        // A string resource takes precedence; the fixed label is used only when labelRes is null.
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
        // clickable comes before padding in the chain, so the 12dp above and below is part of the
        // tap target.
        Row(Modifier.fillMaxWidth().clickable(onClick = onClick).padding(vertical = 12.dp), verticalAlignment = Alignment.CenterVertically) {
            // weight(1f) gives the title all the width the value does not need, which pushes the
            // value to the row's end.
            Text(title, Modifier.weight(1f), style = MaterialTheme.typography.bodyLarge)
            Text(value, color = if (active) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.onSurfaceVariant)
        }
    }

    /**
     * The browse filter panel (ScreenContentLambda kind 1 calls it contentBody): FilterPanelContent kind 0's rows in a
     * column (FilterPanelContent kind 1 is its restart). Kotlin callers pass (args..., composer, changed).
     */
    @JvmStatic
    fun contentBody(
        state: MainUiState, viewModel: MainViewModel, onGenresClick: () -> Unit, onTagsClick: () -> Unit,
        onFieldChanged: (Any?) -> Unit, onOptionsClick: () -> Unit, composer: Composer, changed: Int,
    ) = filterPanel(state, viewModel, onGenresClick, onTagsClick, onFieldChanged, onOptionsClick, composer, changed)

    /**
     * contentBody forwards here unchanged. The body always receives 0 as its changed flags,
     * whatever the caller passes. The cast throws ClassCastException if filterPanelBody is not a
     * ComposableLambda at runtime.
     */
    @JvmStatic
    fun filterPanel(
        state: MainUiState, viewModel: MainViewModel, onGenresClick: () -> Unit, onTagsClick: () -> Unit,
        onFieldChanged: (Any?) -> Unit, onOptionsClick: () -> Unit, composer: Composer, changed: Int,
    ) {
        (filterPanelBody as ComposableLambda).invoke(state, viewModel, onGenresClick, onTagsClick, onFieldChanged, onOptionsClick, composer, 0)
    }

    /**
     * Parameters arrive in filterPanel's order; viewModel is moved to last when handed to
     * FilterPanelContent.
     */
    private val filterPanelBody: @Composable (MainUiState, MainViewModel, () -> Unit, () -> Unit, (Any?) -> Unit, () -> Unit) -> Unit =
        { state, viewModel, onGenresClick, onTagsClick, onFieldChanged, onOptionsClick ->
            Column(Modifier.fillMaxWidth()) {
                // FilterPanelContent is a function object, not a composable call. It is invoked
                // with the app's Composer wrapping Compose's currentComposer and changed 0, so its
                // rows emit into this Column.
                FilterPanelContent(state, onGenresClick, onTagsClick, onFieldChanged, onOptionsClick, viewModel)
                    .invoke(AppComposer.wrap(currentComposer), 0)
            }
        }

    /** A filter row (FilterPanelContent's name for FilterRow). */
    @JvmStatic
    @Composable
    fun filterItem(title: String, value: String, active: Boolean, onClick: () -> Unit) = FilterRow(title, value, active, onClick)

    /** The options row (FilterPanelContent's name for OptionsRow). */
    @JvmStatic
    @Composable
    fun optionsRow(title: String, onClick: () -> Unit) = OptionsRow(title, onClick)

    /** A browse filter row's value: the chosen option's label, or "any" (summarize). */
    @JvmStatic
    fun filterValue(options: List<BrowseOption>, value: String?, composer: Composer): String = summarize(options, value, composer)

    /** The formats, publishing statuses and countries of origin a browse search can filter by (AniList's values). */
    @JvmField val FORMAT: List<BrowseOption> = listOf(
        BrowseOption("Manga", "MANGA", null), BrowseOption("Novel", "NOVEL", null), BrowseOption("One shot", "ONE_SHOT", null),
    )
    /**
     * Values and resources pair up exactly as in statusText, so a status picked here and one read
     * from a media entry show the same label.
     */
    @JvmField val STATUS: List<BrowseOption> = listOf(
        BrowseOption(R.string.media_status_releasing, "RELEASING"), BrowseOption(R.string.media_status_finished, "FINISHED"),
        BrowseOption(R.string.media_status_not_yet_released, "NOT_YET_RELEASED"), BrowseOption(R.string.media_status_cancelled, "CANCELLED"),
        BrowseOption(R.string.media_status_hiatus, "HIATUS"),
    )
    /**
     * Values are ISO 3166-1 two-letter country codes; the labels are literal strings in code
     * rather than string resources.
     */
    @JvmField val COUNTRY: List<BrowseOption> = listOf(
        BrowseOption("Japan", "JP", null), BrowseOption("South Korea", "KR", null), BrowseOption("China", "CN", null),
        BrowseOption("Taiwan", "TW", null),
    )

    /** The same option lists under the names the browse heading's summary uses (SwitchLambda kind 14). */
    @JvmField val formatOptions: List<BrowseOption> = FORMAT
    /**
     * These aliases hold the same list objects as FORMAT, STATUS and COUNTRY, not copies. They
     * must stay declared after their sources, because object properties initialise top to bottom
     * and an alias moved above its source would hold null.
     */
    @JvmField val statusOptions: List<BrowseOption> = STATUS
    @JvmField val countryOptions: List<BrowseOption> = COUNTRY

    /**
     * A landing section of the browse tab (BrowseSectionsContent kinds 0-3): its title (a tap opens the section as a
     * search, onOpen) over a row of covers, each with the user's status (statuses by media id); a tap calls onSelect.
     */
    @JvmStatic
    @Composable
    fun optionList(title: String, media: List<AnilistMedia>, statuses: Map<Int, ListStatus>?, onOpen: () -> Unit, onSelect: (AnilistMedia) -> Unit) {
        // The 8dp vertical padding separates sections stacked in the landing list.
        Column(Modifier.fillMaxWidth().padding(vertical = 8.dp)) {
            // The whole header, title and arrow together, is one tap target that calls onOpen; the
            // covers below have their own taps.
            Row(Modifier.fillMaxWidth().clickable(onClick = onOpen).padding(vertical = 4.dp), verticalAlignment = Alignment.CenterVertically) {
                Text(title, Modifier.weight(1f), style = MaterialTheme.typography.titleMedium)
                // A null content description keeps the arrow out of accessibility announcements,
                // so only the title is read.
                Icon(Icons.AutoMirrored.Filled.KeyboardArrowRight, null)
            }
            // Covers are spaced 8dp apart, and each card below is fixed at 112dp wide.
            LazyRow(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                // Items are keyed by media id, so the same id appearing twice in media makes
                // LazyRow throw. A null statuses map, or an id missing from it, gives that card a
                // null status.
                items(media, key = { it.id }) { item ->
                    CoverCard(item, BackupSettings.COVER_WITH_INFO, true, { onSelect(item) }, Modifier.width(112.dp), statuses?.get(item.id), false, false, {})
                }
            }
        }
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

    /**
     * contentScreen drops state and viewModel before calling this body, so only the selection text
     * and the three callbacks reach it.
     */
    private val contentScreenBody: @Composable (String?, (Any?) -> Unit, () -> Unit, () -> Unit) -> Unit = { selection, onSelectionChange, onConfirm, onCancel ->
        Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
            // A null selection shows as an empty field.
            SearchField(selection.orEmpty(), onSelectionChange, "")
            Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                // Cancel is drawn unfilled and placed first; Apply keeps TextButton's default and
                // comes last.
                TextButton(stringResource(R.string.common_cancel), onCancel, filled = false)
                TextButton(stringResource(R.string.common_apply), onConfirm)
            }
        }
    }

    /** The last row of a filter panel, opening the options; a tap calls onClick. */
    @JvmStatic
    @Composable
    fun OptionsRow(title: String, onClick: () -> Unit) {
        // As in FilterRow, clickable before the 12dp padding makes the padding part of the tap
        // target.
        Column(Modifier.fillMaxWidth().clickable(onClick = onClick).padding(vertical = 12.dp)) {
            Text(title, style = MaterialTheme.typography.bodyLarge)
        }
    }

    /** The sorts a browse search can take (the browse options sheet's chips, OptionChipsContent kind 0). */
    @JvmField val browseSortOptions: List<BrowseOption> = listOf(
        BrowseOption(R.string.browse_sort_search_match, "SEARCH_MATCH"), BrowseOption(R.string.browse_trending_now, "TRENDING_DESC"),
        BrowseOption(R.string.browse_all_time_popular, "POPULARITY_DESC"), BrowseOption(R.string.common_score, "SCORE_DESC"),
        BrowseOption(R.string.browse_sort_title, "TITLE_ROMAJI"),
    )

    /** Covers per row: one chip a count from 2 to 6 (ChipRangeRow), the current one marked; a tap hands its count to onChange. */
    @JvmStatic
    @Composable
    fun coverColumnsSelector(columns: Int, onChange: (Int) -> Unit, modifier: Modifier?) {
        // ChipRangeRow receives 6 as its upper count along with the current columns. It is a
        // function object, invoked with the wrapped currentComposer and changed 0 inside the
        // LambdaSlot.
        LambdaSlot { ChipRangeRow(6, columns, onChange).invoke(AppComposer.wrap(currentComposer), 0) }
    }

    /** Cover framing: Fill or Whole cover (the MultiLambda 27 and 28 labels), the current one marked; a tap hands it to onChange. */
    @JvmStatic
    @Composable
    fun coverFramingSelector(wholeCovers: Boolean, onChange: (Boolean) -> Unit) {
        LambdaSlot {
            // This chip is marked when wholeCovers is false and the next one when it is true, so
            // exactly one chip is marked at a time. Each tap sends a fixed value, so tapping the
            // marked chip calls onChange with the value already set.
            SelectableChip(!wholeCovers, { onChange(false) }, null, true) { ComposableLambdas.multiContent27.invoke(currentComposer, 0) }
            SelectableChip(wholeCovers, { onChange(true) }, null, true) { ComposableLambdas.multiContent28.invoke(currentComposer, 0) }
        }
    }
}
