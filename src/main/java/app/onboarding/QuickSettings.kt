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
import app.ui.library.SelectionSheet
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
        val items = state.libraryItems.filter { it.entry.status in librarySections[section].second }
        val selecting = state.selectedLibraryMediaIds.isNotEmpty()
        state.message?.let { HintText(it, null) }
        if (selecting) LibraryBatchRow(state, viewModel)
        when {
            !state.libraryLoaded && state.isLoading -> LoadingIndicator()
            state.libraryItems.isEmpty() -> HintText(stringResource(R.string.library_empty), null)
            items.isEmpty() -> HintText(stringResource(R.string.library_list_empty), null)
            state.libraryViewMode == MediaViewMode.LIST -> LazyColumn(Modifier.fillMaxSize()) {
                items(items, key = { it.media.id }) { item ->
                    ActionChip(item.media, item.entry.status, item.media.id in state.selectedLibraryMediaIds, selecting,
                        { onLibraryClick(item, selecting, viewModel, onOpenMedia) }, { viewModel.toggleSelectedId(item.media.id) })
                }
            }
            else -> LazyVerticalGrid(GridCells.Fixed(state.libraryCoverColumns.coerceIn(2, 8)), Modifier.fillMaxSize()) {
                items(items, key = { it.media.id }) { item ->
                    CoverCard(item.media, state.libraryViewMode, true, { onLibraryClick(item, selecting, viewModel, onOpenMedia) },
                        Modifier.fillMaxWidth(), item.entry.status, item.media.id in state.selectedLibraryMediaIds, selecting,
                        { viewModel.toggleSelectedId(item.media.id) })
                }
            }
        }
    }
}

/**
 * The batch bar while titles are selected: change their status, add them to a custom list (the library's batch sheets),
 * or end the selection.
 */
@Composable
private fun LibraryBatchRow(state: MainUiState, viewModel: MainViewModel) {
    var sheet by rememberSaveable { mutableStateOf(0) }
    val count = state.selectedLibraryMediaIds.size
    LambdaSlot {
        ActionChipButton(stringResource(R.string.library_batch_status)) { sheet = 1 }
        ActionChipButton(stringResource(R.string.library_batch_add_list)) { sheet = 2 }
        ActionChipButton(stringResource(R.string.common_cancel)) { viewModel.clearLibraryBatchSelection() }
    }
    when (sheet) {
        1 -> SelectionSheet(count, { sheet = 0; viewModel.updateLibraryBatchStatus(it) }, { sheet = 0 })
        2 -> CustomListDialog(count, false, state.customListNames, { sheet = 0; viewModel.updateLibraryBatchCustomList(it, false) }, { sheet = 0 })
    }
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
