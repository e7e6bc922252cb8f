/*
 * Composables for the library's batch bar entries and its sheets and dialogs. Each sheet wraps a
 * content object and calls its invoke with the current composer wrapped by Composer.wrap and flags
 * 0, so the content draws inside the caller's composition. Name and query text is held in state
 * created here with remember and handed to the content, which edits it; that state outlives
 * recomposition but not removal from the composition. The JvmName makes these functions reachable
 * from Java as LibraryUi.
 */
@file:JvmName("LibraryUi")

package app.ui.library

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.VerticalDivider
import androidx.compose.foundation.layout.height
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.anilist.ListStatus
import app.flow3.BottomSheet
import app.flow3.TextButton
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import androidx.compose.foundation.layout.Box
import app.core.Composer
import com.renvono.app.R

// The library tab's sheets and rows. LibraryComposablesKt (Java) is the face its decompiled callers call.

/** A thin upright divider between groups of the library batch bar. */
@Composable
fun LibraryDivider() {
    // The divider is 36 dp tall, with 4 dp of padding on each horizontal side.
    VerticalDivider(Modifier.height(36.dp).padding(horizontal = 4.dp))
}

/** One entry of the library batch bar: its icon over its label; a tap calls onAction. A disabled entry is dimmed. */
@Composable
fun ActionCard(icon: ImageVector, title: String, onAction: () -> Unit, enabled: Boolean = true) {
    // An enabled card uses onSurface unchanged. A disabled one uses the same colour at 38% alpha,
    // for both the icon and the text.
    val color = MaterialTheme.colorScheme.onSurface.let { if (enabled) it else it.copy(alpha = 0.38f) }
    // clickable is added only when enabled, so a disabled card ignores taps. Because it comes
    // before padding, the tap area includes the padding.
    Column(
        (if (enabled) Modifier.clickable(onClick = onAction) else Modifier).padding(horizontal = 10.dp, vertical = 6.dp),
        verticalArrangement = Arrangement.spacedBy(2.dp), horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The icon carries no content description of its own; the title beneath it names the
        // entry.
        Icon(icon, null, tint = color)
        Text(title, color = color, style = MaterialTheme.typography.labelMedium)
    }
}

/** The batch share sheet (ActionDialogContent kind 1): names the recommendation list of count titles (a default name to start) and shares it. */
@Composable
fun DefaultListSheet(count: Int, onShare: (String) -> Unit, onDismiss: () -> Unit) {
    val defaultName = stringResource(R.string.recommendations_default_list_name)
    // The default name is taken only on first composition. If the string resource later resolves
    // differently, the remembered name keeps its earlier value.
    val name = remember { mutableStateOf(defaultName) }
    // Kind 1 selects the share layout. The remembered name is passed in so that the content can
    // edit it and hand it to onShare.
    BottomSheet(onDismiss, fillHeight = false) { ActionDialogContent(onDismiss, count, name, onShare, 1).invoke(this, Composer.wrap(currentComposer), 0) }
}

/** The batch status sheet (LibraryBatchSheet mode 0): one chip per list status for the count selected titles; a tap calls onSelect. */
@Composable
fun SelectionSheet(count: Int, onSelect: (ListStatus) -> Unit, onDismiss: () -> Unit) {
    BottomSheet(onDismiss, fillHeight = false) {
        // The batch content gets onSelect, and it gets onDismiss so that it can close the sheet.
        // The selection count only sets what it shows.
        Box { LibraryBatchSheet(onDismiss, count, onSelect).invoke(this, Composer.wrap(currentComposer), 0) }
    }
}

/** The genre filter sheet (ActionBarLambda mode 0 over settings.ComposeLambda case 1): one chip per genre (onToggle(genre, pick)), clear (onReset) and apply (onDismiss). */
@Composable
fun StatusFilterDialog(selected: Set<String>, onToggle: (String, Boolean) -> Unit, onDismiss: () -> Unit, onReset: () -> Unit) {
    // No state is remembered here, since the selection lives with the caller in selected. The
    // dialog redraws from the set it is given each time.
    ActionBarLambda(onDismiss, selected, onToggle, onReset).invoke(Composer.wrap(currentComposer), 0)
}

/**
 * The tags filter sheet (BottomSheetHost over TagsContent): a search field narrows the tags; one chip per tag
 * (onToggle(tag, pick)), Clear (onReset) and Apply (onDismiss). Without tags (loaded only once the library synced) it says so.
 */
@Composable
@Suppress("UNUSED_PARAMETER")
fun FilteredListDialog(
    tags: List<String>, selected: Set<String>, enabled: Boolean, onToggle: (String, Boolean) -> Unit, onReset: () -> Unit,
    onDismiss: () -> Unit,
) {
    // The query starts empty and is remembered, so typed text survives recomposition.
    val query = remember { mutableStateOf("") }
    // The query is trimmed and matched case-insensitively as a substring, and the filter is
    // recomputed on every recomposition. For example, " ac " keeps "Action" and "Racing", while an
    // empty or blank query keeps every tag.
    val shown = tags.filter { it.contains(query.value.trim(), ignoreCase = true) }
    // Both the full tag list and the filtered list are passed, with the shared query state so that
    // the content's search field can change it.
    BottomSheetHost(onDismiss, tags, query, shown, selected, onToggle, onReset).invoke(Composer.wrap(currentComposer), 0)
}

/**
 * The batch custom-list sheet (CustomListItem): the count selected titles added to (or, in removeMode, removed from) the
 * list picked among lists or, to add, named in its field; its button calls onSelect(name).
 */
@Composable
fun CustomListDialog(count: Int, removeMode: Boolean, lists: List<String>, onSelect: (String) -> Unit, onDismiss: () -> Unit) {
    val title = stringResource(R.string.settings_custom_lists)
    // The list name starts empty each time the dialog enters the composition, and is kept across
    // recompositions after that.
    val name = remember { mutableStateOf("") }
    // removeMode and lists are passed through unchanged, and onSelect receives the chosen or typed
    // name from the content.
    BottomSheet(onDismiss, fillHeight = false) { CustomListItem(title, onDismiss, count, removeMode, name, lists, onSelect).invoke(this, Composer.wrap(currentComposer), 0) }
}

/**
 * The recommendations import (4.10): Import recommendations opens a JSON document (FilePickerAction 3); the picked file's
 * titles show in the first commit's preview sheet (ActionDialogContent kind 2: list name, selected count, select all/none,
 * the titles with their checkboxes, Import).
 */
@Composable
fun RecommendationImportEntry(state: app.model.MainUiState, viewModel: app.library.MainViewModel, enabled: Boolean) {
    // A null uri, returned when the picker closes without a choice, is ignored. The import runs in
    // viewModelScope, so it continues after this composable leaves and ends only with the view
    // model.
    val pick = androidx.activity.compose.rememberLauncherForActivityResult(androidx.activity.result.contract.ActivityResultContracts.OpenDocument()) { uri ->
        if (uri != null) viewModel.viewModelScope.launch { viewModel.openRecommendationImport(uri) }
    }
    // The button is an outlined (not filled) text button. Its enabled state comes from the caller,
    // and it is shown whether or not a preview exists.
    TextButton(stringResource(R.string.recommendations_import_title), { app.onboarding.FilePickerAction(d.l(pick), 3).invoke() }, enabled = enabled, filled = false)
    // This returns early while there is no preview, so the dialog appears only after
    // openRecommendationImport has produced one.
    val preview = state.recommendationImportPreview ?: return
    // usePlatformDefaultWidth is false, so the sheet inside is not held to the platform's default
    // dialog width. Dismissing the dialog and dismissing the sheet both call the same view-model
    // method.
    androidx.compose.ui.window.Dialog(viewModel::dismissRecommendationImport, androidx.compose.ui.window.DialogProperties(usePlatformDefaultWidth = false)) {
        BottomSheet(viewModel::dismissRecommendationImport) {
            // The count comes from the selected media ids in state, so it updates as titles are
            // ticked without this function keeping any state of its own.
            ActionDialogContent(viewModel, state, state.selectedRecommendationImportMediaIds.size, preview).invoke(this, Composer.wrap(currentComposer), 0)
        }
    }
}
