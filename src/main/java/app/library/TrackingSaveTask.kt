/*
 * Saves a library tracking entry in three steps: it first writes the edit into the shared UI
 * state, then saves it through the tracking repository (to AniList or locally, depending on the
 * library mode), then reconciles the state with the outcome. Each state change is a compareAndSet
 * retry loop on `viewModel.uiState`, so each attempt is rebuilt from the latest value and updates
 * made concurrently by other code are not lost. When `showRating` is true, the busy flag is left
 * alone and the success message is not posted.
 */
package app.library

import android.util.Log
import app.anilist.AnilistListEntry
import app.anilist.AnilistMedia
import app.model.MainUiState
import app.text.ScoreText
import app.tracking.StatusMapping
import app.AppHelpers
import app.library.AppUtils
import com.renvono.app.R

class TrackingSaveTask(
    private val viewModel: ReaderViewModel,
    private val lookup: AnilistMedia,
    private val payload: AnilistListEntry,
    private val textLauncher: ArrayList<String>,
    private val showRating: Boolean,
    private val transition: MainUiState,
    private val progress: Int?,
    private val enabled: Double?,
    private val isValidPhone: String?,
    private val startApplyDate: ArrayList<String>,
    private val startApplyHint: ArrayList<String>,
    private val chipStyle: String?
) {
    suspend fun runSave() {
        val flow = viewModel.uiState
        // The mode comes from the captured `transition`, not the live state, so the save target
        // and the success text follow the state this task was built with.
        val mode = transition.libraryMode

        // Show the entry right away, before the save finishes
        var next: MainUiState
        // Read the state, build a copy, and swap only if the state is still the one read; on a
        // lost race, reread and rebuild. `next` is declared outside the loop so the while
        // condition can see it.
        do {
            val state = flow.value
            // A null `selectedMedia` gives null, which never equals `lookup.id`, so editor flags
            // change only when the editor shows this media.
            val isSelected = state.selectedMedia?.id == lookup.id
            // `libraryMedia` is derived from the same upserted `items`, so the two lists stay
            // aligned.
            val items = AppUtils.upsertSorted(state.libraryItems, lookup, payload)
            next = state.copy(
                customListNames = textLauncher,
                libraryMedia = ArrayList(items.map { it.media }),
                libraryItems = items,
                selectedListEntry = if (isSelected) payload else state.selectedListEntry,
                isEditorDirty = if (isSelected) false else state.isEditorDirty,
                isSavingEntry = if (isSelected) true else state.isSavingEntry,
                trackingSaveFailed = if (isSelected) false else state.trackingSaveFailed,
                trackingSaveBusy = if (showRating) state.trackingSaveBusy else true,
                message = null
            )
        } while (!flow.compareAndSet(state, next))

        // Any exception becomes a failure, including the IllegalArgumentException thrown when
        // `chipStyle` is null outside LOCAL mode.
        val result = runCatching {
            // Every mode other than LOCAL saves to AniList, which needs `chipStyle` and the score
            // format.
            if (mode != LibraryMode.LOCAL) {
                viewModel.trackingRepository.saveAniListTracking(
                    chipStyle ?: throw IllegalArgumentException("Required value was null."),
                    lookup,
                    transition.editStatus,
                    progress,
                    enabled,
                    isValidPhone,
                    transition.editPrivate,
                    startApplyDate,
                    startApplyHint,
                    transition.scoreFormat,
                    false
                )
            } else {
                // The local save takes neither `chipStyle` nor a score format.
                viewModel.trackingRepository.saveLocalTracking(
                    lookup,
                    transition.editStatus,
                    progress,
                    enabled,
                    isValidPhone,
                    transition.editPrivate,
                    startApplyDate,
                    startApplyHint,
                    false
                )
            }
        }

        result.onSuccess { success ->
            var message: String
            do {
                val state = flow.value
                val entry = success.entry
                message = if (mode == LibraryMode.LOCAL) viewModel.getLocalizedString(R.string.msg_tracking_saved_local) else viewModel.getLocalizedString(R.string.msg_tracking_saved)
                val isSelected = state.selectedMedia?.id == lookup.id
                // Edits made while the save was running are not overwritten
                val keepEdits = isSelected && state.isEditorDirty
                // Editor fields are refilled from the saved entry only if the user made no edit
                // during the save. For example, if an edit arrives mid-save, `isEditorDirty` is
                // true, so the edit fields are kept and the editor stays dirty, while
                // `selectedListEntry` still takes the saved entry.
                val applyEntry = isSelected && !keepEdits
                // The entry returned by the repository replaces the payload that was written
                // before the save.
                val items = AppUtils.upsertSorted(state.libraryItems, lookup, entry)
                // Custom list names come from the repository's result, replacing the
                // `textLauncher` names set before the save.
                val updated = state.copy(
                    customListNames = success.knownCustomLists,
                    libraryMedia = ArrayList(items.map { it.media }),
                    libraryItems = items,
                    selectedListEntry = if (isSelected) entry else state.selectedListEntry,
                    editStatus = if (applyEntry) StatusMapping.merge(entry, state.editStatus) else state.editStatus,
                    editProgress = if (applyEntry) entry.progress.toString() else state.editProgress,
                    editScore = if (applyEntry) ScoreText.format(entry.score, state.scoreFormat) else state.editScore,
                    editNotes = if (applyEntry) entry.notes ?: "" else state.editNotes,
                    editPrivate = if (applyEntry) entry.isPrivate else state.editPrivate,
                    editCustomLists = if (applyEntry) entry.customLists.toSet() else state.editCustomLists,
                    isEditorDirty = if (isSelected) keepEdits else state.isEditorDirty,
                    isSavingEntry = if (isSelected) false else state.isSavingEntry,
                    trackingSaveFailed = if (isSelected) false else state.trackingSaveFailed,
                    trackingSaveBusy = if (showRating) state.trackingSaveBusy else false,
                    message = if (showRating) state.message else message
                )
            } while (!flow.compareAndSet(state, updated))
        }.onFailure { cause ->
            Log.e("RenvonoMain", "AniList tracking save failed for ${lookup.id}", cause)
            var message: String
            do {
                val state = flow.value
                // `showRating` only picks the fallback text; the message itself is taken from the
                // cause when possible.
                val fallback = if (showRating) {
                    viewModel.getLocalizedString(R.string.msg_tracking_auto_save_failed)
                } else {
                    viewModel.getLocalizedString(R.string.msg_tracking_save_failed)
                }
                message = AppHelpers.getAniListErrorMessage(cause, viewModel.getDisplayContext(), fallback)
                val isSelected = state.selectedMedia?.id == lookup.id
                // On failure, the library items keep the payload written before the save. The
                // editor is marked dirty and failed so the unsaved edit stays, and the message is
                // set even when `showRating` is true.
                val updated = state.copy(
                    isEditorDirty = if (isSelected) true else state.isEditorDirty,
                    isSavingEntry = if (isSelected) false else state.isSavingEntry,
                    trackingSaveFailed = if (isSelected) true else state.trackingSaveFailed,
                    trackingSaveBusy = if (showRating) state.trackingSaveBusy else false,
                    message = message
                )
            } while (!flow.compareAndSet(state, updated))
        }
    }
}
