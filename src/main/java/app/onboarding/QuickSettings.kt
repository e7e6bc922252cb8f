/*
 * Composes the library tab and the shell's text prompt. QuickSettingsPage keeps the filters as
 * saveable MutableStates in LibraryFilters and, on every composition, derives the filtered items
 * and four status sections from MainUiState. It hands these to LibraryScreen for the header and to
 * ListContent for the pager. The filter and batch sheets read the same states and flags, so a
 * choice in a sheet writes a value and the next composition filters again. PendingPrompt shows
 * only while the state carries a pendingPrompt, and it closes by clearing that field through the
 * view model's uiState.
 */
package app.onboarding

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.anilist.AnilistMedia
import app.anilist.ListStatus
import app.library.MainViewModel
import app.model.LibraryItem
import app.model.MainUiState
import app.tasks.EditorStateHandler
import app.ui.library.CustomListDialog
import app.ui.library.DefaultListSheet
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import app.ui.library.SelectionSheet
import app.ui.library.LibraryBatchSheet
import app.ui.library.ActionDialogContent
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.remember
import app.core.Composer
import app.flow3.BottomSheet
import app.shell.FilterField
import app.ui.content.BrowseOption
import app.ui.content.BrowseContent
import app.ui.content.FilterItems
import app.ui.library.FilterResetAction
import app.ui.library.FilteredListDialog
import app.ui.library.StatusFilterDialog
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import app.model.LibrarySection
import app.shell.ChromeInsets
import app.sources.ComposerHelpers
import app.ui.library.LibraryScreen
import app.ui.library.ListContent
import com.renvono.app.R
import kotlinx.coroutines.flow.update

// The library tab's page and the shell's text prompt. ScaffoldContent calls both as statics with (args..., composer, changed).

/** The library sections: reading (and rereading), planning, paused, and everything else. */
private val librarySections = listOf(
    R.string.library_status_reading to setOf(ListStatus.CURRENT, ListStatus.REPEATING),
    R.string.library_status_planning to setOf(ListStatus.PLANNING),
    R.string.library_status_paused to setOf(ListStatus.PAUSED),
    R.string.library_status_other to setOf(ListStatus.COMPLETED, ListStatus.DROPPED, ListStatus.UNKNOWN),
)

/**
 * The library tab: the first commit's parts joined. The pager of status sections with its tab row (ListContent, each page
 * a ListGridContent: a list or a cover grid, or its empty text) under the filter header and, in AniList mode without a
 * sign-in, the Connect AniList card (LibraryScreen); while titles are selected, the batch bar (LibraryBatchSheet) and
 * its sheets. A tap opens a title, a long press selects it.
 */
@Composable
fun QuickSettingsPage(state: MainUiState, viewModel: MainViewModel, onOpenMedia: (AnilistMedia) -> Unit) {
    // The library loads from the database when the tab first shows.
    LaunchedEffect(Unit) { if (!state.libraryLoaded) viewModel.refreshLibrary() }
    // The eight filters start empty: no text, no genres or tags, no field value. The sort starts
    // at LIST_ORDER, which apply leaves in library order because no sort branch matches it.
    val f = LibraryFilters(
        rememberSaveable { mutableStateOf("") }, rememberSaveable { mutableStateOf(emptySet()) }, rememberSaveable { mutableStateOf(emptySet()) },
        rememberSaveable { mutableStateOf(null) }, rememberSaveable { mutableStateOf(null) }, rememberSaveable { mutableStateOf(null) },
        rememberSaveable { mutableStateOf(null) }, rememberSaveable { mutableStateOf("LIST_ORDER") },
    )
    val listStyle = rememberSaveable { mutableStateOf(false) }
    val listVisible = rememberSaveable { mutableStateOf(false) }
    // Unlike the filters, sheet uses plain remember, so an open filter sheet does not come back
    // after the activity is recreated. The option's value names the sheet that LibraryFilterSheets
    // shows.
    val sheet = remember { mutableStateOf<BrowseOption?>(null) }
    val searchVisible = rememberSaveable { mutableStateOf(false) }
    // Filtering runs on each composition over the whole library, and the sections are cut from its
    // result, so one filter narrows every tab together.
    val filtered = f.apply(state.libraryItems)
    // An item goes to the section whose status set holds its entry's status, in filtered order.
    // The set's first status is passed as the section's own, so a REPEATING entry appears under
    // reading with CURRENT. The string id's decimal text is passed as the first argument.
    val sections = librarySections.map { (label, statuses) ->
        LibrarySection(label.toString(), stringResource(label), filtered.filter { it.entry.status in statuses }, statuses.first())
    }
    val pager = rememberPagerState { sections.size }
    val scope = rememberCoroutineScope()
    val selecting = state.selectedLibraryMediaIds.isNotEmpty()
    val composer = Composer.wrap(currentComposer)
    val reset = FilterResetAction(f.query, f.genres, f.tags, f.format, f.status, f.country, f.year, f.sort)
    // The header gets the filtered list and the items of reading, planning and paused. It also
    // gets the same filter states that apply reads, so a change made in the header filters again
    // on the next composition.
    val header = LibraryScreen(filtered, sections[0].items, sections[1].items, sections[2].items, { reset.invoke() }, state, viewModel,
        LocalContext.current, f.query, f.genres, f.tags, f.format, f.status, f.country, f.year, f.sort, listStyle, listVisible, sheet, searchVisible)
    val headerContent = ComposerHelpers.rememberUpdatedCallback(-1, header, composer)
    val headerHeight = remember { mutableIntStateOf(0) }
    val tabsHeight = remember { mutableIntStateOf(0) }
    val density = LocalDensity.current
    // There is one list state and one grid state per section, made in section order. The section
    // count never changes, so these remember calls keep their positions and each page keeps its
    // scroll.
    val listStates = sections.map { rememberLazyListState() }
    val gridStates = sections.map { rememberLazyGridState() }
    val toggle: (AnilistMedia) -> Unit = { viewModel.toggleSelectedId(it.id) }
    Box(Modifier.fillMaxSize()) {
        BoxWithConstraints(Modifier.fillMaxSize()) {
            // The pages' top offset is the header and tab row heights added in pixels and then
            // converted to dp with the current density. For example, 300 and 144 at density 3 give
            // 148.
            ListContent(
                state.libraryViewMode, state.libraryCoverColumns, LocalConfiguration.current, q3.c_2(density), sections, state.libraryShowWholeCovers,
                j0.c_2(pager), 2f, ChromeInsets(56f, 96f), sections, with(density) { (headerHeight.intValue + tabsHeight.intValue).toDp().value },
                f.active, listStates, gridStates, toggle, state.selectedLibraryMediaIds, selecting, { media: AnilistMedia -> onOpenMedia(media) }, toggle,
                tabsHeight, headerHeight, headerContent, scope,
            ).invoke(e0.u_2(this), Composer.wrap(currentComposer), 0)
        }
        // The batch bar overlays the bottom of the page, 12 dp in from each side and 100 dp up,
        // and exists only while at least one id is selected.
        if (selecting) Box(Modifier.align(Alignment.BottomCenter).padding(start = 12.dp, end = 12.dp, bottom = 100.dp)) {
            // Selected items come from the full library, not the filtered list, so titles hidden
            // by a filter stay in the batch and in its count.
            val selected = state.libraryItems.filter { it.media.id in state.selectedLibraryMediaIds }
            LibraryBatchSheet(selected.size, selected, viewModel).invoke(this, Composer.wrap(currentComposer), 0)
        }
    }
    // Both sheet groups are composed after the Box, outside the page's layout, and each draws
    // something only when its state asks for it.
    LibraryBatchSheets(state, viewModel)
    LibraryFilterSheets(state, f, sheet)
}

/** The library's filters and sort (job 4.3), as LibraryScreen holds them: text, genres, tags, format, status, country, year, sort. */
private class LibraryFilters(
    val query: MutableState<String>, val genres: MutableState<Set<String>>, val tags: MutableState<Set<String>>,
    val format: MutableState<String?>, val status: MutableState<String?>, val country: MutableState<String?>,
    val year: MutableState<String?>, val sort: MutableState<String>,
) {
    /**
     * active is true for a non-blank text, any chosen genre or tag, or any set single-value field.
     * The sort never counts, so a custom sort on its own leaves active false.
     */
    val active get() = query.value.isNotBlank() || genres.value.isNotEmpty() || tags.value.isNotEmpty() ||
        listOf(format, status, country, year).any { it.value != null }

    /** The items that pass every filter, in the sort's order (list order keeps the library's own). */
    fun apply(items: List<LibraryItem>): List<LibraryItem> {
        // Only the ends of the query are trimmed, so "  one " matches like "one", while inner
        // spaces stay part of the search.
        val text = query.value.trim()
        // An item must pass every test. The text must be found, ignoring case, in the preferred
        // title or a synonym. Every chosen genre and tag must be present, and an empty choice
        // passes all. Each set field must equal the media's value. The year is compared as text,
        // so a media with no start year never passes a chosen year.
        val kept = items.filter { (media, _) ->
            (text.isEmpty() || (listOf(media.title.userPreferred) + media.synonyms).any { it.contains(text, true) }) &&
                media.genres.containsAll(genres.value) && media.tags.containsAll(tags.value) &&
                (format.value == null || media.format == format.value) && (status.value == null || media.status == status.value) &&
                (country.value == null || media.countryOfOrigin == country.value) && (year.value == null || media.startDateYear?.toString() == year.value)
        }
        // The sorts are stable, so ties keep their filtered order. UPDATED, PROGRESS and SCORE put
        // the largest first. A missing update time counts as 0 and a missing score as 0.0, so
        // those items sink to the end. TITLE compares lowercased preferred titles.
        return when (sort.value) {
            "TITLE" -> kept.sortedBy { it.media.title.userPreferred.lowercase() }
            "UPDATED" -> kept.sortedByDescending { it.entry.updatedAtEpochSeconds ?: 0 }
            "PROGRESS" -> kept.sortedByDescending { it.entry.progress }
            "SCORE" -> kept.sortedByDescending { it.entry.score ?: 0.0 }
            else -> kept
        }
    }
}

/**
 * The sheets the filter header opens (sheet's value: GENRES, TAGS, SORT or a FilterField's name): the genres, the tags, the sort
 * and a picker of the library's own values for format, status, country and year.
 */
@Composable
private fun LibraryFilterSheets(state: MainUiState, f: LibraryFilters, sheet: MutableState<BrowseOption?>) {
    // Field options come from the whole library rather than the filtered list, so picking one
    // value does not remove the other values from its sheet.
    val media = state.libraryItems.map { it.media }
    // Nulls are dropped, duplicates removed and the rest sorted as text, and each option is built
    // from that text alone. For example, MANGA, null, MANGA and NOVEL give MANGA and NOVEL.
    fun options(values: List<String?>) = values.filterNotNull().distinct().sorted().map { BrowseOption(it, it, null) }
    // Years are sorted as text and then reversed, so four-digit years are listed newest first.
    // Each field is paired with the state that its choice writes.
    val fields = mapOf(
        FilterField.FORMAT to (options(media.map { it.format }) to f.format), FilterField.STATUS to (options(media.map { it.status }) to f.status),
        FilterField.COUNTRY to (options(media.map { it.countryOfOrigin }) to f.country),
        FilterField.YEAR to (options(media.map { it.startDateYear?.toString() }).reversed() to f.year),
    )
    val close = { sheet.value = null }
    // The open key is the selected option's value. GENRES, TAGS and SORT have sheets of their own.
    // Any other key must be a FilterField name, because valueOf throws IllegalArgumentException
    // for anything else.
    when (val open = sheet.value?.value) {
        null -> Unit
        "GENRES" -> StatusFilterDialog(f.genres.value, { g, pick -> f.genres.value = if (pick) f.genres.value + g else f.genres.value - g }, close) {
            f.genres.value = emptySet()
        }
        "TAGS" -> FilteredListDialog(media.flatMap { it.tags }.distinct().sorted(), f.tags.value, true,
            { t, pick -> f.tags.value = if (pick) f.tags.value + t else f.tags.value - t }, { f.tags.value = emptySet() }, close)
        // The sort and a field's values: the first commit's option list sheet (BrowseContent kind 0, as Browse's fields).
        "SORT" -> BottomSheet(close, maxHeightFraction = 0.78f, fillHeight = false) {
            // The sort is never null, so the chosen value is asserted non-null before it is
            // stored, and then the sheet closes.
            BrowseContent(stringResource(R.string.browse_sort), close, FilterItems.sortOptions, { value: String? -> f.sort.value = value!!; close() }, f.sort.value)
                .invoke(this, Composer.wrap(currentComposer), 0)
        }
        else -> FilterField.valueOf(open).let { field ->
            val (values, target) = fields.getValue(field)
            // The field sheet opens with an Any option carrying null, which clears the field,
            // followed by the library's values. Picking any option writes the field's state and
            // closes the sheet.
            BottomSheet(close, maxHeightFraction = 0.78f, fillHeight = false) {
                BrowseContent(stringResource(filterTitles.getValue(field)), close, listOf(BrowseOption(R.string.common_any, null)) + values,
                    { value: String? -> target.value = value; close() }, target.value).invoke(this, Composer.wrap(currentComposer), 0)
            }
        }
    }
}

/**
 * Titles for the field sheets. getValue throws for a field that has no title, so every field in
 * the fields map needs an entry here.
 */
private val filterTitles = mapOf(
    FilterField.FORMAT to R.string.common_format, FilterField.STATUS to R.string.common_status,
    FilterField.COUNTRY to R.string.common_country, FilterField.YEAR to R.string.common_year,
)

/** The sheets the batch bar's entries open (ViewModelAction kinds 14 to 18 set their flags); each closes the others. */
@Composable
private fun LibraryBatchSheets(state: MainUiState, viewModel: MainViewModel) {
    val count = state.selectedLibraryMediaIds.size
    // hide clears all four flags in one update of the uiState flow, so closing any sheet closes
    // all of them and the window with them.
    val hide = { viewModel.uiState.update { it.copy(isLibraryShareDialogVisible = false, isLibraryBatchStatusDialogVisible = false,
        isLibraryBatchCustomListDialogVisible = false, isLibraryBatchDeleteDialogVisible = false) } }
    val context = LocalContext.current
    // The window shows while any flag is set. If several are set, the when below picks the first
    // of status, custom list and share; otherwise it shows the delete sheet.
    val open = state.isLibraryBatchStatusDialogVisible || state.isLibraryBatchCustomListDialogVisible || state.isLibraryShareDialogVisible ||
        state.isLibraryBatchDeleteDialogVisible
    // Over the page in a window of their own, as the sheets sit below the bar inside the page's column otherwise.
    if (open) Dialog(hide, DialogProperties(usePlatformDefaultWidth = false)) { when {
        state.isLibraryBatchStatusDialogVisible -> SelectionSheet(count, { hide(); app.flow.SettingsActionHandler(9, viewModel).invoke(it) }, hide)
        // The remove mode is read once and passed to both the dialog and the update, so both act
        // on the same mode.
        state.isLibraryBatchCustomListDialogVisible -> state.isLibraryBatchCustomListRemoveMode.let { remove ->
            CustomListDialog(count, remove, state.customListNames, { hide(); viewModel.updateLibraryBatchCustomList(it, remove) }, hide)
        }
        state.isLibraryShareDialogVisible -> DefaultListSheet(count, { hide(); viewModel.shareLibraryBatch(it, context) }, hide)
        // Library only, or also the titles' downloads, bindings and reading progress.
        else -> BottomSheet(hide, fillHeight = false) {
            ActionDialogContent(hide, count, { viewModel.deleteLibraryBatch(false) }, { viewModel.deleteLibraryBatch(true) }, 0)
                .invoke(this, Composer.wrap(currentComposer), 0)
        }
    } }
}

/**
 * The text prompt the view model posts as pendingPrompt: one field; Apply hands the text to EditorStateHandler's text
 * callback (kind 10: the state field the prompt is for, a number field keeping null for text that is no whole number,
 * then the prompt closed and the library reloaded); Cancel closes it.
 */
@Composable
fun PendingPrompt(state: MainUiState, viewModel: MainViewModel) {
    // With no pending prompt nothing is composed, and the early return also skips the remembered
    // text below.
    val field = state.pendingPrompt ?: return
    // The text is keyed on the prompt: a new prompt starts empty, while the same prompt keeps its
    // text across recreation.
    var text by rememberSaveable(field) { mutableStateOf("") }
    // dialog starts out holding the prompt and is remembered per prompt. When Apply is tapped, it
    // goes with the typed text to EditorStateHandler kind 10.
    val dialog = remember(field) { mutableStateOf<Any?>(field) }
    // Tapping outside the dialog and tapping Cancel both set pendingPrompt to null, and the early
    // return then removes the dialog on the next composition.
    AlertDialog(
        onDismissRequest = { viewModel.uiState.update { it.copy(pendingPrompt = null) } },
        confirmButton = {
            TextButton({ EditorStateHandler(field, viewModel, dialog, 10).invoke(text) }) { Text(stringResource(R.string.common_apply)) }
        },
        dismissButton = {
            TextButton({ viewModel.uiState.update { it.copy(pendingPrompt = null) } }) { Text(stringResource(R.string.common_cancel)) }
        },
        text = { OutlinedTextField(text, { text = it }, singleLine = true, textStyle = MaterialTheme.typography.bodyLarge) },
    )
}
