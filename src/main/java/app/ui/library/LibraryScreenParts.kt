/*
 * Composables for the library screen: a batch bar for selected titles, a filter header with chips
 * and expandable filter rows, and a connect card. LibraryFilterHeader takes flat Java-style
 * arguments, packs 13 of them into an array, and hands them to filterHeaderBody. filterHeaderBody
 * unpacks them by index into filterHeader, so the packing order and the indices must stay in step.
 * The JvmName makes these functions callable from Java as LibraryScreenKt.
 */
@file:JvmName("LibraryScreenKt")

package app.ui.library

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Card
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.ui.res.stringResource
import app.anilist.AnilistMedia
import app.flow3.LambdaSlot
import app.flow3.SelectableChip
import app.model.LibraryItem
import app.ui.content.BrowseOption
import app.ui.content.FilterItems
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.getValue
import androidx.compose.runtime.setValue
import app.core.Composer
import app.data.query.BatchActionsLambda
import com.renvono.app.R

// The library screen's composables that the first commit's parts call (LibraryScreenKt); each joins those parts.

/**
 * The batch bar while titles are selected (LibraryBatchSheet mode 1): the batch menu (BatchActionsLambda mode 1) under
 * the selected count. Remove from list is enabled while a selected title is in a custom list.
 */
@Composable
fun LibraryBatchBar(
    count: Int, inCustomList: Boolean, onShare: () -> Unit, onStatus: () -> Unit, onAddList: () -> Unit,
    onRemoveList: () -> Unit, onDelete: () -> Unit, onClose: () -> Unit, modifier: Modifier,
) {
    // The count selects the plural form and is also formatted into the text. For example, 1 gives
    // the singular form and 3 the plural.
    val title = pluralStringResource(R.plurals.manga_count, count, count)
    // The large shape, with tonal and shadow elevation, sets the bar off above the content beneath
    // it.
    Surface(modifier, shape = MaterialTheme.shapes.large, tonalElevation = 3.dp, shadowElevation = 6.dp) {
        // BatchActionsLambda takes inCustomList after onRemoveList, not in this function's
        // parameter order, so both lists must be changed together.
        BatchActionsLambda(title, onShare, onStatus, onAddList, onRemoveList, inCustomList, onDelete, onClose).invoke(Composer.wrap(currentComposer), 0)
    }
}

/**
 * The library's filter header (LibraryScreen): the text filter, Library options (opens the filter rows, the first
 * commit's FilterSheet), the sort and, while a filter is set, Clear filters (onClear). The rows and the sort open their
 * sheets through onSheet (an option whose value is GENRES, TAGS, SORT or a FilterField's name); their values come from
 * the library's items.
 */
@Suppress("UNUSED_PARAMETER", "UNCHECKED_CAST")
fun LibraryFilterHeader(
    query: String, onQuery: Function1<*, *>, genres: Set<*>, tags: Set<*>, format: String?, status: String?, country: String?,
    year: String?, sort: String, items: List<*>, reading: List<*>, planning: List<*>, paused: List<*>,
    onListStyle: Function0<*>, onOptions: Function0<*>, onSheet: Function1<*, *>, onSearch: Function0<*>, onClear: Function0<*>,
    composer: androidx.compose.runtime.Composer, changed: Int,
) = (filterHeaderBody as androidx.compose.runtime.internal.ComposableLambda).invoke(
    arrayOf<Any?>(query, onQuery, genres, tags, format, status, country, year, sort, items, onOptions, onSheet, onClear), composer, 0)

// The header with the caller's composer (its arguments in LibraryFilterHeader's order; the section lists it does not read).
@Suppress("UNCHECKED_CAST")
private val filterHeaderBody: @Composable (Array<Any?>) -> Unit = { a ->
    filterHeader(a[0] as String, a[1] as (String) -> Unit, a[2] as Set<String>, a[3] as Set<String>, a[4] as String?, a[5] as String?,
        a[6] as String?, a[7] as String?, a[8] as String, a[9] as List<LibraryItem>, a[10] as () -> Unit, a[11] as (BrowseOption) -> Unit, a[12] as () -> Unit)
}

/**
 * This receives only the 13 values packed by LibraryFilterHeader. reading, planning, paused,
 * onListStyle and onSearch never reach it.
 */
@Composable
private fun filterHeader(
    query: String, onQuery: (String) -> Unit, genres: Set<String>, tags: Set<String>, format: String?, status: String?, country: String?,
    year: String?, sort: String, items: List<LibraryItem>, onOptions: () -> Unit, onSheet: (BrowseOption) -> Unit, onClear: () -> Unit,
) {
    // open is saved with rememberSaveable, so whether the filter rows are expanded survives
    // recreation, not only recomposition.
    var open by androidx.compose.runtime.saveable.rememberSaveable { androidx.compose.runtime.mutableStateOf(false) }
    // Sort never counts as a filter. For example, a query of "  " with empty sets and all four
    // single values null gives false, and the Clear chip stays hidden.
    val active = query.isNotBlank() || genres.isNotEmpty() || tags.isNotEmpty() || listOf(format, status, country, year).any { it != null }
    val media = items.map { it.media }
    // Nulls are dropped, duplicates removed and the rest sorted as strings, and each option uses
    // the raw string as both label and value. For example, ["MANGA", null, "NOVEL", "MANGA"] gives
    // MANGA and NOVEL.
    fun options(values: List<String?>) = values.filterNotNull().distinct().sorted().map { BrowseOption(it, it, null) }
    Column(Modifier.padding(horizontal = 16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
        OutlinedTextField(query, onQuery, Modifier.fillMaxWidth(), singleLine = true, placeholder = { Text(stringResource(R.string.common_search)) })
        // The chips are laid out in order: options, sort, and, only while a filter is active,
        // Clear.
        LambdaSlot {
            // Every tap flips open and also calls onOptions, whether it opens or closes the rows.
            SelectableChip(open, { open = !open; onOptions() }) { Text(stringResource(R.string.library_options)) }
            // The sort chip is never shown as selected. Its label embeds the resource that
            // FilterItems.labelRes chooses for the current sort value.
            SelectableChip(false, { onSheet(BrowseOption("SORT", "SORT", null)) }) { Text(stringResource(R.string.browse_summary_sort, stringResource(FilterItems.labelRes(sort)))) }
            if (active) SelectableChip(false, onClear) { Text(stringResource(R.string.common_clear_filters)) }
        }
        // The rows exist only while open. Each opens its sheet through onSheet with "GENRES",
        // "TAGS", "SORT" or the field's toString(). Year options are sorted as strings and then
        // reversed, so "1999", "2021" and "2019" list as 2021, 2019, 1999.
        if (open) FilterSheet(
            genres, { onSheet(BrowseOption("GENRES", "GENRES", null)) }, tags, { onSheet(BrowseOption("TAGS", "TAGS", null)) }, options(media.map(AnilistMedia::format)), format,
            { field: Any? -> onSheet(BrowseOption(field.toString(), field.toString(), null)) }, options(media.map(AnilistMedia::status)), status,
            options(media.map(AnilistMedia::countryOfOrigin)), country, options(media.map { it.startDateYear?.toString() }).reversed(), year,
            { onSheet(BrowseOption("SORT", "SORT", null)) }, false, {},
        ).invoke(Composer.wrap(currentComposer), 0)
    }
}

/** The Connect AniList card (ConnectContent kind 0): set up (configured) or not, and its Connect button (onConnect). */
@Composable
fun ToggleSection(configured: Boolean, onConnect: () -> Unit) {
    // The card fills the width with 16 dp of horizontal padding, and its content receives
    // onConnect and configured.
    Card(Modifier.fillMaxWidth().padding(horizontal = 16.dp)) { ConnectContent(onConnect, configured).invoke(Composer.wrap(currentComposer), 0) }
}
