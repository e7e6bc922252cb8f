/*
 * Runs one settings or tracking-editor action against a ReaderViewModel, with the integer kind
 * choosing which one. The view model is the bound receiver, and each branch casts it and the
 * single argument to the types that branch expects. A branch then either calls a view-model
 * setter, or writes a SharedPreferences flag and/or updates stateView directly, sometimes followed
 * by a tracking sync or a backup reschedule. When only kind and target are given, the companion
 * supplies the owner class, name and signature handed to the function-reference base class. All
 * kinds return Unit except 22, which returns the view model's icon URL.
 */
package app.flow

import android.content.SharedPreferences
import androidx.lifecycle.viewModelScope
import app.library.BackupContent
import app.library.BackupSchedule
import app.library.ReaderViewModel
import app.ViewMode
import app.TrackingEditor
import app.anilist.ListStatus
import app.anilist.ScoreFormat
import com.renvono.app.R
import app.extensions.ExtensionIndexEntry
import kotlin.jvm.internal.FunctionReferenceImpl
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import storage.PrefsEditor
import tasks.TaskLambda
import app.model.BackupMissingSource
import app.work4.ChapterUtils

class SettingsActionHandler : FunctionReferenceImpl, Function1<Any?, Any?> {
    /**
     * Fixed at construction. It picks the branch taken in invoke and, in the short constructor,
     * the metadata looked up in the companion.
     */
    val kind: Int

    /**
     * Arity is 1 and flags are 0. The target becomes the receiver that every branch below casts to
     * ReaderViewModel, so a target of any other type fails with ClassCastException on first
     * invoke.
     */
    constructor(kind: Int, target: Any?) : super(1, target, ownerOf(kind), nameOf(kind), signatureOf(kind), 0) {
        this.kind = kind
    }

    /**
     * Takes the reference metadata directly instead of deriving it from kind. Only kind affects
     * what invoke does.
     */
    constructor(arity: Int, target: Any?, owner: Class<*>, name: String, signature: String, flags: Int, kind: Int) :
        super(arity, target, owner, name, signature, flags) {
        this.kind = kind
    }

    /**
     * Persists before updating state, so the flag is stored even if later steps fail. The
     * retention loop is launched in viewModelScope only when enabling. Passing false just stores
     * the flag and state and leaves any running coroutine untouched.
     */
    private fun setKeepNextTenDownloads(value: Any?): Any? {
        val enabled = value as Boolean
        val viewModel = receiver as ReaderViewModel
        PrefsEditor.putBoolean(viewModel.container.prefs.store as SharedPreferences, "downloads.keep.next.ten", enabled)
        viewModel.stateView.update { it.copy(keepNextTenDownloads = enabled) }
        if (enabled) {
            viewModel.viewModelScope.launch { viewModel.runDownloadedReaderRetentionLoop() }
        }
        return Unit
    }

    /**
     * Stores the enum name, not its ordinal. It then re-applies auto backup using the schedule
     * already in state: with the schedule OFF it passes false, otherwise true.
     */
    private fun setBackupContent(value: Any?): Any? {
        val content = value as BackupContent
        val viewModel = receiver as ReaderViewModel
        val prefs = viewModel.container.prefs
        (prefs.store as SharedPreferences).edit().putString("backup.content", content.name).apply()
        viewModel.stateView.update { it.copy(backupContent = content) }
        viewModel.updateAutoBackup(viewModel.stateView.value.backupSchedule != BackupSchedule.OFF)
        return Unit
    }

    /**
     * Runs in this order: persist, update state, reschedule through ChapterUtils with the new
     * schedule, then toggle auto backup. For example, OFF passes false to updateAutoBackup and any
     * other schedule passes true.
     */
    private fun setBackupSchedule(value: Any?): Any? {
        val schedule = value as BackupSchedule
        val viewModel = receiver as ReaderViewModel
        val container = viewModel.container
        val prefs = container.prefs
        (prefs.store as SharedPreferences).edit().putString("backup.schedule", schedule.name).apply()
        viewModel.stateView.update { it.copy(backupSchedule = schedule) }
        ChapterUtils.scheduleBackups(container.context, schedule)
        viewModel.updateAutoBackup(schedule != BackupSchedule.OFF)
        return Unit
    }

    /**
     * Only updates state. Nothing is persisted, so the title is lost when the view model is
     * recreated.
     */
    private fun updateSourcePickerSearchTitle(value: Any?): Any? {
        val title = value as String
        val viewModel = receiver as ReaderViewModel
        viewModel.stateView.update { it.copy(sourcePickerSearchTitle = title) }
        return Unit
    }

    /**
     * This is the only action whose result is not Unit. It returns the view model's URL for the
     * given index entry.
     */
    private fun extensionIconUrl(value: Any?): Any? {
        val entry = value as ExtensionIndexEntry
        return (receiver as ReaderViewModel).extensionIconUrl(entry)
    }

    private fun installBackupMissingSource(value: Any?): Any? {
        val source = value as BackupMissingSource
        val viewModel = receiver as ReaderViewModel
        val stateView = viewModel.stateView
        // Matches by packageName only and takes the first hit in availableExtensions. A source
        // whose extension is not listed gets a formatted message naming it instead of an install.
        val entry = stateView.value.availableExtensions.firstOrNull { it.packageName == source.packageName }
        if (entry == null) {
            stateView.update {
                it.copy(
                    message = viewModel.getString(R.string.msg_backup_missing_source_not_found, source.name)
                )
            }
        } else {
            viewModel.installExtension(entry)
        }
        return Unit
    }

    /**
     * Removes every entry with that package name, duplicates included. An unknown name leaves the
     * list as it was.
     */
    private fun dismissBackupMissingSource(value: Any?): Any? {
        val packageName = value as String
        val viewModel = receiver as ReaderViewModel
        viewModel.stateView.update { state ->
            val remaining = state.backupMissingSources.filter { it.packageName != packageName }
            state.copy(backupMissingSources = remaining)
        }
        return Unit
    }

    /**
     * Persists and mirrors into state, with no sync triggered here.
     */
    private fun setAnilistSyncManualReadProgress(value: Any?): Any? {
        val enabled = value as Boolean
        val viewModel = receiver as ReaderViewModel
        PrefsEditor.putBoolean(
            viewModel.container.prefs.store as SharedPreferences,
            "anilist.sync.manual.read.progress",
            enabled
        )
        viewModel.stateView.update { it.copy(anilistSyncManualReadProgress = enabled) }
        return Unit
    }

    /**
     * Search results are cleared whether NSFW is being shown or hidden. Only hiding changes the
     * tag selection, for example browseTags {"Action","Ecchi"} with Ecchi marked adult becomes
     * {"Action"}.
     */
    private fun setShowNsfwContent(value: Any?): Any? {
        val enabled = value as Boolean
        val viewModel = receiver as ReaderViewModel
        PrefsEditor.putBoolean(viewModel.container.prefs.store as SharedPreferences, "profile.show.nsfw.content", enabled)
        viewModel.stateView.update { state ->
            // Hiding NSFW content also drops any selected adult tags
            val selectedTags = if (enabled) {
                state.browseTags
            } else {
                // Adult tags are removed by name from the selection. Tags that are not in
                // anilistTags stay selected.
                val adultTags = state.anilistTags.filter { it.isAdult }.map { it.name }.toSet()
                state.browseTags - adultTags
            }
            state.copy(
                showNsfwContent = enabled,
                searchResults = emptyList(),
                browseTags = selectedTags
            )
        }
        return Unit
    }

    /**
     * refreshDirty is applied to the already-copied state, so the dirty flag is recomputed with
     * the new value before the sync is scheduled.
     */
    private fun setTrackingPrivate(value: Any?): Any? {
        val enabled = value as Boolean
        val viewModel = receiver as ReaderViewModel
        viewModel.stateView.update {
            TrackingEditor.refreshDirty(it.copy(editPrivate = enabled))
        }
        viewModel.scheduleTrackingSync()
        return Unit
    }

    /**
     * The argument's type must match the branch. For example, kind 3 needs a Number and kind 5
     * needs a String; otherwise the cast throws.
     */
    override fun invoke(p1: Any?): Any? {
        return when (kind) {
            0 -> throw IllegalStateException("library-copy branch: datastore change listener registry")
            1 -> throw IllegalStateException("library-copy branch: foundation text field key input")
            2 -> {
                val mode = p1 as ViewMode
                (receiver as ReaderViewModel).setBrowseViewMode(mode)
                Unit
            }
            3 -> {
                // Any boxed Number is accepted, and toInt truncates, so 3.7 becomes 3 columns.
                val columns = (p1 as Number).toInt()
                (receiver as ReaderViewModel).setBrowseCoverColumns(columns)
                Unit
            }
            4 -> {
                val enabled = p1 as Boolean
                (receiver as ReaderViewModel).setBrowseShowWholeCovers(enabled)
                Unit
            }
            5 -> {
                val query = p1 as String
                val viewModel = receiver as ReaderViewModel
                // Only the query text is stored; no search is started here.
                viewModel.stateView.update { it.copy(searchQuery = query) }
                Unit
            }
            6 -> {
                val mode = p1 as ViewMode
                (receiver as ReaderViewModel).setLibraryViewMode(mode)
                Unit
            }
            7 -> {
                val columns = (p1 as Number).toInt()
                (receiver as ReaderViewModel).setLibraryCoverColumns(columns)
                Unit
            }
            8 -> {
                val enabled = p1 as Boolean
                (receiver as ReaderViewModel).setLibraryShowWholeCovers(enabled)
                Unit
            }
            9 -> {
                val status = p1 as ListStatus
                val viewModel = receiver as ReaderViewModel
                // State is read once, and that same snapshot and its selected entries go to the
                // launched task. An empty selection launches nothing.
                val state = viewModel.stateView.value
                val entries = ReaderViewModel.selectedEntries(state)
                if (!entries.isEmpty()) {
                    viewModel.viewModelScope.launch(block = TaskLambda(viewModel, state, entries, status, null, 1))
                }
                Unit
            }
            10 -> {
                val name = p1 as String
                val viewModel = receiver as ReaderViewModel
                viewModel.stateView.update { it.copy(recommendationImportListName = name) }
                Unit
            }
            11 -> {
                val status = p1 as ListStatus
                val viewModel = receiver as ReaderViewModel
                // Like the other editor branches, it recomputes dirtiness inside the same update,
                // then schedules a sync.
                viewModel.stateView.update {
                    TrackingEditor.refreshDirty(it.copy(editStatus = status))
                }
                viewModel.scheduleTrackingSync()
                Unit
            }
            12 -> {
                val raw = p1 as String
                val viewModel = receiver as ReaderViewModel
                // Trimming means "  Foo " is stored as "Foo". Blank or whitespace-only input
                // changes nothing and triggers no sync.
                val scanlator = raw.trim()
                if (!scanlator.isBlank()) {
                    viewModel.stateView.update { state ->
                        TrackingEditor.refreshDirty(
                            state.copy(anilistExcludedScanlators = state.anilistExcludedScanlators + scanlator)
                        )
                    }
                    // This branch calls maybeSyncTracking, while the other editor fields call
                    // scheduleTrackingSync.
                    viewModel.maybeSyncTracking()
                }
                Unit
            }
            13 -> {
                val raw = p1 as String
                val viewModel = receiver as ReaderViewModel
                // Keeps only digit characters, then at most 5 of them. For example, "12a3" becomes
                // "123" and "1234567" becomes "12345". Character.isDigit also accepts non-ASCII
                // Unicode digits.
                viewModel.stateView.update { state ->
                    val builder = StringBuilder()
                    for (ch in raw) {
                        if (Character.isDigit(ch)) {
                            builder.append(ch)
                        }
                    }
                    TrackingEditor.refreshDirty(state.copy(editProgress = builder.toString().take(5)))
                }
                viewModel.scheduleTrackingSync()
                Unit
            }
            14 -> {
                val raw = p1 as String
                val viewModel = receiver as ReaderViewModel
                viewModel.stateView.update { state ->
                    val decimal = state.scoreFormat == ScoreFormat.POINT_10_DECIMAL
                    val builder = StringBuilder()
                    var dotSeen = false
                    for (ch in raw) {
                        if (Character.isDigit(ch)) {
                            builder.append(ch)
                        } else if (decimal && ch == '.' && !dotSeen) {
                            // Only one decimal point, and only for decimal score formats
                            builder.append(ch)
                            dotSeen = true
                        }
                    }
                    // The length cap counts the dot. For example, in decimal mode "10.25" becomes
                    // "10.2", and "8.5.1" becomes "8.51" because the second dot is dropped.
                    TrackingEditor.refreshDirty(
                        state.copy(editScore = builder.toString().take(if (decimal) 4 else 3))
                    )
                }
                viewModel.scheduleTrackingSync()
                Unit
            }
            15 -> {
                // Notes are stored as given, with no trimming or length limit.
                val notes = p1 as String
                val viewModel = receiver as ReaderViewModel
                viewModel.stateView.update {
                    TrackingEditor.refreshDirty(it.copy(editNotes = notes))
                }
                viewModel.scheduleTrackingSync()
                Unit
            }
            16 -> setTrackingPrivate(p1)
            17 -> setKeepNextTenDownloads(p1)
            18 -> updateSourcePickerSearchTitle(p1)
            19 -> throw IllegalStateException("library-copy branch: foundation scroll dispatchRawDelta")
            20 -> throw IllegalStateException("library-copy branch: foundation text context menu")
            21 -> throw IllegalStateException("library-copy branch: callback holder")
            22 -> extensionIconUrl(p1)
            23 -> installBackupMissingSource(p1)
            24 -> dismissBackupMissingSource(p1)
            25 -> setBackupContent(p1)
            26 -> setBackupSchedule(p1)
            27 -> setAnilistSyncManualReadProgress(p1)
            28 -> setShowNsfwContent(p1)
            else -> {
                // Handles kind 29 and any other value not matched above. It persists the flag and
                // updates state, but schedules a sync only when turning auto-save on.
                val enabled = p1 as Boolean
                val viewModel = receiver as ReaderViewModel
                PrefsEditor.putBoolean(
                    viewModel.container.prefs.store as SharedPreferences,
                    "anilist.auto.save.tracking.changes",
                    enabled
                )
                viewModel.stateView.update { it.copy(anilistAutoSaveTrackingChanges = enabled) }
                if (enabled) {
                    viewModel.scheduleTrackingSync()
                }
                Unit
            }
        }
    }

    /**
     * Metadata for the short constructor. ownerOf returns ReaderViewModel for every kind.
     */
    private companion object {
        fun ownerOf(kind: Int): Class<*> = when (kind) {
            else -> ReaderViewModel::class.java
        }

        /**
         * Kinds without their own entry, such as 5, 9 and 11–16, fall through to
         * "setBrowseViewMode".
         */
        fun nameOf(kind: Int): String = when (kind) {
            3 -> "setBrowseCoverColumns"
            4 -> "setBrowseShowWholeCovers"
            6 -> "setLibraryViewMode"
            7 -> "setLibraryCoverColumns"
            8 -> "setLibraryShowWholeCovers"
            10 -> "setRecommendationImportListName"
            17 -> "setKeepNextTenDownloads"
            18 -> "updateSourcePickerSearchTitle"
            19 -> "dispatchRawDelta"
            20 -> "tryShowContextMenu"
            22 -> "extensionIconUrl"
            23 -> "installBackupMissingSource"
            24 -> "dismissBackupMissingSource"
            25 -> "setBackupContent"
            26 -> "setBackupSchedule"
            27 -> "setAnilistSyncManualReadProgress"
            28 -> "setShowNsfwContent"
            29 -> "setAnilistAutoSaveTrackingChanges"
            else -> "setBrowseViewMode"
        }

        /**
         * Returns strings in JVM method-descriptor form, with the same fallback for kinds not
         * listed.
         */
        fun signatureOf(kind: Int): String = when (kind) {
            3 -> "setBrowseCoverColumns(I)V"
            4 -> "setBrowseShowWholeCovers(Z)V"
            6 -> "setLibraryViewMode(Lcom/renvono/app/MediaViewMode;)V"
            7 -> "setLibraryCoverColumns(I)V"
            8 -> "setLibraryShowWholeCovers(Z)V"
            10 -> "setRecommendationImportListName(Ljava/lang/String;)V"
            17 -> "setKeepNextTenDownloads(Z)V"
            18 -> "updateSourcePickerSearchTitle(Ljava/lang/String;)V"
            19 -> "dispatchRawDelta(F)F"
            20 -> "tryShowContextMenu-k-4lQ0M(J)V"
            22 -> "extensionIconUrl(Lcom/renvono/core/extensions/ExtensionIndexEntry;)Ljava/lang/String;"
            23 -> "installBackupMissingSource(Lcom/renvono/app/state/BackupMissingSource;)V"
            24 -> "dismissBackupMissingSource(Ljava/lang/String;)V"
            25 -> "setBackupContent(Lcom/renvono/app/BackupContent;)V"
            26 -> "setBackupSchedule(Lcom/renvono/app/BackupSchedule;)V"
            27 -> "setAnilistSyncManualReadProgress(Z)V"
            28 -> "setShowNsfwContent(Z)V"
            29 -> "setAnilistAutoSaveTrackingChanges(Z)V"
            else -> "setBrowseViewMode(Lcom/renvono/app/MediaViewMode;)V"
        }
    }
}
