/*
 * Performs one scheduled backup run to a single Uri, writing the library section, the settings
 * section or both, as mode selects, with each write done on the IO dispatcher. The outcome is
 * folded into ReaderViewModel's UI state. A success stores timestamp in SharedPreferences and as
 * lastBackupRunAt, while a failure is logged. Only when includeLibrary is set does the run toggle
 * isBackupRunning and replace backupMessage; otherwise those fields keep their current values. A
 * throw from either writer skips the remaining steps and goes to the failure branch.
 */
package app.library

import android.content.SharedPreferences
import android.net.Uri
import android.util.Log
import app.errors.describeError
import app.model.MainUiState
import com.renvono.app.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext

class ScheduledBackupRunner(
    private val includeLibrary: Boolean,
    private val viewModel: ReaderViewModel,
    private val mode: SectionHost,
    private val state: MainUiState,
    private val uri: Uri,
    private val timestamp: Long
) {
    suspend fun run() {
        // Only runs started with includeLibrary report progress and outcome in the UI state.
        if (includeLibrary) {
            viewModel._uiState.update {
                it.copy(
                    isBackupRunning = true,
                    backupMessage = null
                )
            }
        }

        runCatching {
            // Null when the library section is skipped because mode excludes it or the library is
            // empty; for example, mode BOTH with zero items gives null here, so only settings are
            // written.
            val librarySummary = state.libraryItems
                .takeIf { (mode == SectionHost.LIBRARY || mode == SectionHost.BOTH) && it.isNotEmpty() }
                ?.let {
                    // libraryMode picks the writer, and the chosen writer's return value becomes
                    // the library count.
                    if (state.libraryMode == LibraryMode.LOCAL) {
                        withContext(Dispatchers.IO) { viewModel.backupHelper.writeLibraryBackup(uri, state) }
                    } else {
                        withContext(Dispatchers.IO) { viewModel.backupHelper.writeRemoteLibraryBackup(uri, state) }
                    }
                }
            // Null unless mode includes settings; otherwise it holds the value returned by the
            // settings writer.
            val settingsCount =
                (mode == SectionHost.SETTINGS || mode == SectionHost.BOTH)
                    .takeIf { it }
                    ?.let { withContext(Dispatchers.IO) { viewModel.backupHelper.writeSettingsBackup(uri, state) } }

            // A null field marks a section that was not written, and that section is then left out
            // of the saved message.
            ScheduledBackupRunResult(
                libraryItems = librarySummary,
                sourcePackages = settingsCount
            )
        }.onSuccess { result ->
            (viewModel.container.settings.preferences as SharedPreferences).edit()
                .putLong("backup.last.run.at", timestamp)
                .apply()

            // lastBackupRunAt is set on every success, even when includeLibrary is false.
            viewModel._uiState.update { current ->
                current.copy(
                    lastBackupRunAt = timestamp,
                    isBackupRunning = if (includeLibrary) false else current.isBackupRunning,
                    backupMessage = if (includeLibrary) {
                        // The message lists only the sections that were written, joined by " / ",
                        // with the library part first when both are present.
                        viewModel.getLocalizedString(
                            R.string.msg_scheduled_backup_saved,
                            listOfNotNull(
                                result.libraryItems?.let { count ->
                                    viewModel.getLocalizedString(
                                        R.string.backup_content_library_with_count,
                                        viewModel.formatMangaCount(count, count)
                                    )
                                },
                                result.sourcePackages?.let { count ->
                                    viewModel.getLocalizedString(
                                        R.string.backup_content_settings_with_count,
                                        count
                                    )
                                }
                            ).joinToString(separator = " / ")
                        )
                    } else {
                        current.backupMessage
                    }
                )
            }
        }.onFailure { throwable ->
            Log.e("RenvonoMain", "Scheduled backup failed", throwable)
            // On failure, lastBackupRunAt and the stored preference keep their old values;
            // describeError receives the generic failure string as its third argument.
            viewModel._uiState.update { current ->
                current.copy(
                    isBackupRunning = if (includeLibrary) false else current.isBackupRunning,
                    backupMessage = if (includeLibrary) {
                        describeError(
                            throwable,
                            viewModel.appContext(),
                            viewModel.getLocalizedString(R.string.msg_scheduled_backup_failed)
                        )
                    } else {
                        current.backupMessage
                    }
                )
            }
        }
    }
}
