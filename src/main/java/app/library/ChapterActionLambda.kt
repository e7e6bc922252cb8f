/*
 * Runs one of two suspending actions chosen by kind, casting the untyped owner to match. Kind 0
 * loads the synced library into a MainViewModel's UI state, then refreshes tags and the current
 * page. Any other kind copies an editor's selected chapters to the platform clipboard, first
 * collapsing the selection when refresh is set.
 */
package app.library

import app.clipboard.PlatformClipboard
import app.clipdata.toClipData
import app.lambdas.OffsetUtils
import app.selection.SelectionMode
import input.pointer.SelectionEditor
import kotlinx.coroutines.flow.update

class ChapterActionLambda(
    val owner: Any,
    val refresh: Boolean,
    val kind: Int,
) {
    // kind 0 reloads the synced library; any other kind copies the current selection
    suspend operator fun invoke(scope: kotlinx.coroutines.CoroutineScope) {
        // The owner must have the type its kind expects, or the cast throws ClassCastException.
        when (kind) {
            0 -> runMain(owner as MainViewModel)
            else -> runSelection(owner as SelectionEditor)
        }
    }

    private suspend fun runMain(vm: MainViewModel) {
        with(vm) {
            val language = uiState.value.anilistTitleLanguage
            val synced = pageSource.loadSyncedLibrary(language)
            val syncedItems = synced.items
            // An empty synced list leaves the UI state untouched, and refresh alone decides
            // whether a full library refresh runs instead.
            if (syncedItems.isNotEmpty()) {
                uiState.update { state ->
                    state.copy(
                        libraryMedia = syncedItems.map { it.media },
                        animeEntries = syncedItems,
                        librarySyncedAtEpochMillis = synced.syncedAtEpochMillis,
                    )
                }
                refreshTagCache()
                reloadCurrentPage(showLoading = false)
            } else if (refresh) {
                refreshLibrary()
            }
        }
    }

    private suspend fun runSelection(editor: SelectionEditor) {
        // A zero-length selection, or one ChapterStore turns into null, exits before the editor or
        // clipboard changes.
        if (editor.selection().range.isZero) return
        val chapters = ChapterStore.selectedText(editor.selection()) ?: return
        if (refresh) {
            // Collapse the selection to a cursor at its end
            val off = editor.selection().range.toOffset()
            editor.onParams(
                SelectionEditor.createParams(
                    editor.selection().text,
                    OffsetUtils.range(off, off),
                ),
            )
            editor.setMode(SelectionMode.None)
        }
        // With no clipboard, a collapse done above still stands but nothing is copied.
        val cm = editor.clipboard ?: return
        (cm as PlatformClipboard).host.context().setPrimaryClip(chapters.toClipData().clip)
    }
}
