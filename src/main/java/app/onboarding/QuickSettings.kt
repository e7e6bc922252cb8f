package app.onboarding

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.lazy.items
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
import app.flow3.ActionChip
import app.flow3.CoverCard
import app.flow3.HintText
import app.flow3.LambdaSlot
import app.flow3.LoadingIndicator
import app.flow3.SelectableChip
import app.library.LibraryMode
import app.library.MainViewModel
import app.library.MediaViewMode
import app.model.LibraryItem
import app.model.MainUiState
import app.model.PromptField
import app.ui.library.CustomListDialog
import app.ui.library.DefaultListSheet
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import app.ui.library.SelectionSheet
import app.ui.library.LibraryBatchSheet
import app.ui.library.ActionDialogContent
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.remember
import app.core.Composer
import app.flow3.BottomSheet
import app.flow3.SheetHeader
import app.flow3.TextButton
import app.shell.FilterField
import app.ui.content.BrowseOption
import app.ui.content.FilterItems
import app.ui.library.FilterResetAction
import app.ui.library.FilterSheet
import app.ui.library.FilteredListDialog
import app.ui.library.StatusFilterDialog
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
 * The library tab: the status sections as chips, then the section's titles as a list or a cover grid (the library view
 * setting). A tap opens the title; a long press selects it for the batch actions. In AniList mode without a sign-in it
 * says so instead.
 */
@Composable
fun QuickSettingsPage(state: MainUiState, viewModel: MainViewModel, onOpenMedia: (AnilistMedia) -> Unit) {
    var section by rememberSaveable { mutableStateOf(0) }
    // The library loads from the database when the tab first shows.
    LaunchedEffect(Unit) { if (!state.libraryLoaded) viewModel.refreshLibrary() }
    Column(Modifier.fillMaxSize().padding(horizontal = 16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
        if (state.libraryMode == LibraryMode.ANILIST && !state.loggedIn) {
            HintText(stringResource(R.string.library_sign_in_desc), null)
            return@Column
        }
        LambdaSlot {
            librarySections.forEachIndexed { index, (label, _) ->
                SelectableChip(section == index, { section = index }) { Text(stringResource(label)) }
            }
        }
        val filter = LibraryFilterPanel(state)
        val items = filter.apply(state.libraryItems).filter { it.entry.status in librarySections[section].second }
        val selecting = state.selectedLibraryMediaIds.isNotEmpty()
        state.message?.let { HintText(it, null) }
        if (selecting) Box(Modifier.fillMaxWidth()) {
            val selected = state.libraryItems.filter { it.media.id in state.selectedLibraryMediaIds }
            LibraryBatchSheet(selected.size, selected, viewModel).invoke(this, Composer.wrap(currentComposer), 0)
        }
        LibraryBatchSheets(state, viewModel)
        when {
            !state.libraryLoaded && state.isLoading -> LoadingIndicator()
            state.libraryItems.isEmpty() -> HintText(stringResource(R.string.library_empty), null)
            items.isEmpty() -> HintText(stringResource(if (filter.active) R.string.library_filter_empty else R.string.library_list_empty), null)
            state.libraryViewMode == MediaViewMode.LIST -> LazyColumn(Modifier.fillMaxSize()) {
                items(items, key = { it.media.id }) { item ->
                    ActionChip(item.media, item.entry.status, item.media.id in state.selectedLibraryMediaIds, selecting,
                        { onLibraryClick(item, selecting, viewModel, onOpenMedia) }, { viewModel.toggleSelectedId(item.media.id) })
                }
            }
            else -> LazyVerticalGrid(GridCells.Fixed(state.libraryCoverColumns.coerceIn(2, 8)), Modifier.fillMaxSize()) {
                items(items, key = { it.media.id }) { item ->
                    CoverCard(item.media, state.libraryViewMode, state.libraryShowWholeCovers, { onLibraryClick(item, selecting, viewModel, onOpenMedia) },
                        Modifier.fillMaxWidth(), item.entry.status, item.media.id in state.selectedLibraryMediaIds, selecting,
                        { viewModel.toggleSelectedId(item.media.id) })
                }
            }
        }
    }
}

/** The library's filters and sort (job 4.3), as LibraryScreen holds them: text, genres, tags, format, status, country, year, sort. */
private class LibraryFilters(
    val query: MutableState<String>, val genres: MutableState<Set<String>>, val tags: MutableState<Set<String>>,
    val format: MutableState<String?>, val status: MutableState<String?>, val country: MutableState<String?>,
    val year: MutableState<String?>, val sort: MutableState<String>,
) {
    val active get() = query.value.isNotBlank() || genres.value.isNotEmpty() || tags.value.isNotEmpty() ||
        listOf(format, status, country, year).any { it.value != null }

    /** The items that pass every filter, in the sort's order (list order keeps the library's own). */
    fun apply(items: List<LibraryItem>): List<LibraryItem> {
        val text = query.value.trim()
        val kept = items.filter { (media, _) ->
            (text.isEmpty() || (listOf(media.title.userPreferred) + media.synonyms).any { it.contains(text, true) }) &&
                media.genres.containsAll(genres.value) && media.tags.containsAll(tags.value) &&
                (format.value == null || media.format == format.value) && (status.value == null || media.status == status.value) &&
                (country.value == null || media.countryOfOrigin == country.value) && (year.value == null || media.startDateYear?.toString() == year.value)
        }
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
 * The filter header: the text field, Options (shows the first commit's FilterSheet rows: genres and tags open their
 * sheets, format/status/country/year a picker of the library's own values, Library options the sort), the sort and
 * Clear filters (FilterResetAction).
 */
@Composable
private fun LibraryFilterPanel(state: MainUiState): LibraryFilters {
    val f = LibraryFilters(
        rememberSaveable { mutableStateOf("") }, rememberSaveable { mutableStateOf(emptySet()) }, rememberSaveable { mutableStateOf(emptySet()) },
        rememberSaveable { mutableStateOf(null) }, rememberSaveable { mutableStateOf(null) }, rememberSaveable { mutableStateOf(null) },
        rememberSaveable { mutableStateOf(null) }, rememberSaveable { mutableStateOf("LIST_ORDER") },
    )
    var open by rememberSaveable { mutableStateOf(false) }
    // 1 genres, 2 tags, 3 sort; picking: the row whose values the picker shows.
    var sheet by rememberSaveable { mutableStateOf(0) }
    var picking by remember { mutableStateOf<FilterField?>(null) }
    val media = state.libraryItems.map { it.media }
    fun options(values: List<String?>) = values.filterNotNull().distinct().sorted().map { BrowseOption(it, it, null) }
    val fields = mapOf(
        FilterField.FORMAT to (options(media.map { it.format }) to f.format), FilterField.STATUS to (options(media.map { it.status }) to f.status),
        FilterField.COUNTRY to (options(media.map { it.countryOfOrigin }) to f.country),
        FilterField.YEAR to (options(media.map { it.startDateYear?.toString() }).reversed() to f.year),
    )
    OutlinedTextField(f.query.value, { f.query.value = it }, Modifier.fillMaxWidth(), singleLine = true,
        placeholder = { Text(stringResource(R.string.common_search)) })
    LambdaSlot {
        SelectableChip(open, { open = !open }) { Text(stringResource(R.string.library_options)) }
        ActionChipButton(stringResource(R.string.browse_summary_sort, stringResource(FilterItems.labelRes(f.sort.value)))) { sheet = 3 }
        if (f.active) ActionChipButton(stringResource(R.string.common_clear_filters)) {
            FilterResetAction(f.query, f.genres, f.tags, f.format, f.status, f.country, f.year, f.sort).invoke()
        }
    }
    if (open) Column {
        FilterSheet(
            f.genres.value, { sheet = 1 }, f.tags.value, { sheet = 2 }, fields.getValue(FilterField.FORMAT).first, f.format.value,
            { field: Any? -> picking = field as FilterField }, fields.getValue(FilterField.STATUS).first, f.status.value,
            fields.getValue(FilterField.COUNTRY).first, f.country.value, fields.getValue(FilterField.YEAR).first, f.year.value,
            { sheet = 3 }, false, {},
        ).invoke(Composer.wrap(currentComposer), 0)
    }
    when (sheet) {
        1 -> StatusFilterDialog(f.genres.value, { g, pick -> f.genres.value = if (pick) f.genres.value + g else f.genres.value - g }, { sheet = 0 }) {
            f.genres.value = emptySet()
        }
        2 -> FilteredListDialog(media.flatMap { it.tags }.distinct().sorted(), f.tags.value, true,
            { t, pick -> f.tags.value = if (pick) f.tags.value + t else f.tags.value - t }, { f.tags.value = emptySet() }, { sheet = 0 })
        3 -> BottomSheet({ sheet = 0 }, fillHeight = false) {
            Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
                SheetHeader(stringResource(R.string.browse_sort), { sheet = 0 })
                FilterItems.sortOptions.forEach { option ->
                    TextButton(stringResource(option.labelRes!!), { f.sort.value = option.value!!; sheet = 0 }, Modifier.fillMaxWidth(), filled = option.value == f.sort.value)
                }
            }
        }
    }
    picking?.let { field ->
        val (values, target) = fields.getValue(field)
        BottomSheet({ picking = null }, fillHeight = false) {
            Column(Modifier.verticalScroll(rememberScrollState()), verticalArrangement = Arrangement.spacedBy(8.dp)) {
                SheetHeader(stringResource(filterTitles.getValue(field)), { picking = null })
                (listOf(BrowseOption(R.string.common_any, null)) + values).forEach { option ->
                    TextButton(option.labelRes?.let { stringResource(it) } ?: option.label, { target.value = option.value; picking = null },
                        Modifier.fillMaxWidth(), filled = option.value == target.value)
                }
            }
        }
    }
    return f
}

private val filterTitles = mapOf(
    FilterField.FORMAT to R.string.common_format, FilterField.STATUS to R.string.common_status,
    FilterField.COUNTRY to R.string.common_country, FilterField.YEAR to R.string.common_year,
)

/** The sheets the batch bar's entries open (ViewModelAction kinds 14 to 18 set their flags); each closes the others. */
@Composable
private fun LibraryBatchSheets(state: MainUiState, viewModel: MainViewModel) {
    val count = state.selectedLibraryMediaIds.size
    val hide = { viewModel.uiState.update { it.copy(isLibraryShareDialogVisible = false, isLibraryBatchStatusDialogVisible = false,
        isLibraryBatchCustomListDialogVisible = false, isLibraryBatchDeleteDialogVisible = false) } }
    val context = LocalContext.current
    val open = state.isLibraryBatchStatusDialogVisible || state.isLibraryBatchCustomListDialogVisible || state.isLibraryShareDialogVisible ||
        state.isLibraryBatchDeleteDialogVisible
    // Over the page in a window of their own, as the sheets sit below the bar inside the page's column otherwise.
    if (open) Dialog(hide, DialogProperties(usePlatformDefaultWidth = false)) { when {
        state.isLibraryBatchStatusDialogVisible -> SelectionSheet(count, { hide(); viewModel.updateLibraryBatchStatus(it) }, hide)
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

@Composable
private fun ActionChipButton(label: String, onClick: () -> Unit) = SelectableChip(false, onClick) { Text(label) }

/** While titles are selected a tap toggles one more; otherwise it opens the title. */
private fun onLibraryClick(item: LibraryItem, selecting: Boolean, viewModel: MainViewModel, onOpenMedia: (AnilistMedia) -> Unit) {
    if (selecting) viewModel.toggleSelectedId(item.media.id) else onOpenMedia(item.media)
}

/**
 * The text prompt the view model posts as pendingPrompt: one field; Apply stores the text in the state field the prompt
 * is for (a number field keeps null for text that is no whole number) and closes it, as EditorStateHandler's text
 * callback does; Cancel closes it.
 */
@Composable
fun PendingPrompt(state: MainUiState, viewModel: MainViewModel) {
    val field = state.pendingPrompt ?: return
    var text by rememberSaveable(field) { mutableStateOf("") }
    AlertDialog(
        onDismissRequest = { viewModel.uiState.update { it.copy(pendingPrompt = null) } },
        confirmButton = {
            TextButton({
                viewModel.uiState.update {
                    when (field) {
                        PromptField.FIRST_TEXT -> it.copy(firstTextInput = text, pendingPrompt = null)
                        PromptField.SECOND_TEXT -> it.copy(secondTextInput = text, pendingPrompt = null)
                        PromptField.THIRD_TEXT -> it.copy(thirdTextInput = text, pendingPrompt = null)
                        PromptField.NUMBER -> it.copy(numberInput = text.toIntOrNull(), pendingPrompt = null)
                    }
                }
            }) { Text(stringResource(R.string.common_apply)) }
        },
        dismissButton = {
            TextButton({ viewModel.uiState.update { it.copy(pendingPrompt = null) } }) { Text(stringResource(R.string.common_cancel)) }
        },
        text = { OutlinedTextField(text, { text = it }, singleLine = true, textStyle = MaterialTheme.typography.bodyLarge) },
    )
}
