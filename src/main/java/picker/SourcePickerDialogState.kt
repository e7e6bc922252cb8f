/*
 * Reads the main UI state through extension members for the source picker. Each passes one field
 * through unchanged, except the diagnostics list, which puts the status and then the message
 * first, dropping whichever is null, and appends the per-source diagnostics. For example, a null
 * status with a message set gives the message, then each source's line.
 */
package picker

import app.anilist.SourceDescriptor
import app.model.MainUiState

/** The source picker reads the main UI state, as DetailScreenContent hands it to SourceScreenKt.sourceScreen. */
typealias SourcePickerDialogState = MainUiState

/** The picker's search error (a key of the installed list's remember). */
val SourcePickerDialogState.Earth: String? get() = sourcePickerSearchError

/** The source the media is bound to. */
fun SourcePickerDialogState.hunk(): SourceDescriptor? = defaultSource()

/** The enabled sources; none points the hint at Settings. */
val SourcePickerDialogState.zigzag: List<SourceDescriptor> get() = installedSources

/**
 * Passes sourcesLoaded through unchanged.
 */
val SourcePickerDialogState.sourceListVersion: Boolean get() = sourcesLoaded

/** A search is running: the installed list waits for its matches. */
val SourcePickerDialogState.backupInProgress: Boolean get() = isSourceSearching

/** What the picker says under its matches: the search's status or message, then each source's reason for no match. */
val SourcePickerDialogState.sourcePickerDiagnostics: List<String> get() = listOfNotNull(sourcePickerStatus, sourcePickerMessage) + sourceDiagnostics
