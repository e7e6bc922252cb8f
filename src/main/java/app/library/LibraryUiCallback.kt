/*
 * Runs one of several UI actions on a single callback argument, picked by a caseIndex fixed at
 * construction. The actions are turning a Throwable into message text, changing the library
 * selection, starting background tasks for a picked document Uri, storing a backup folder, or
 * handling a Boolean for new-chapter checks. Every change to MainUiState goes through a
 * compareAndSet retry loop on the view model's _uiState: each pass rereads the state, builds a
 * copy and retries if another writer got there first, so concurrent updates are not lost. Longer
 * work runs as coroutine objects launched in viewModelScope and handed a state snapshot taken
 * before launch.
 */
package app.library

import android.content.Intent
import android.net.Uri
import android.util.Log
import androidx.lifecycle.viewModelScope
import app.CursorUtil
import app.anilist.AnilistMedia
import app.errors.ErrorMessages
import app.model.MainUiState
import app.tasks.SettingsSyncCoroutine
import app.tasks.RenvonoTaskLambda
import app.tasks.TaskCoroutine
import app.work2.PreferenceUtils
import app.work4.ChapterUtils
import com.renvono.app.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

/**
 * Implementing (Any?) -> Any lets one class serve as several callbacks. The expected argument type
 * depends on caseIndex, and a mismatched argument fails at the cast in that branch.
 */
class LibraryUiCallback(
    private val viewModel: MainViewModel,
    private val caseIndex: Int,
) : (Any?) -> Any {
    /**
     * Cases 0 and 1 return the message String and every other case returns Unit. Any caseIndex not
     * listed, negative or above 8, reaches the else branch and is treated as a Boolean.
     */
    override fun invoke(
        o1: Any?,
    ): Any {
        when (caseIndex) {
            // Cases 0 and 1 behave the same: each hands the Throwable and the app context to
            // ErrorMessages.describe and returns the resulting text to the caller.
            0 -> {
                val e: Throwable = o1 as Throwable
                val userMessage: String =
                    ErrorMessages.describe(viewModel.appContext(), e)
                return userMessage
            }

            1 -> {
                val e: Throwable = o1 as Throwable
                val userMessage: String =
                    ErrorMessages.describe(viewModel.appContext(), e)
                return userMessage
            }

            // Flips one media id in or out of the selection. For example, with selection {3, 7},
            // id 7 gives {3} and id 5 gives {3, 5, 7}.
            2 -> {
                val manga: AnilistMedia = o1 as AnilistMedia
                val mangaId: Int = manga.id
                val state: MutableStateFlow<MainUiState> =
                    viewModel._uiState
                // compareAndSet returns false when _uiState no longer holds the value read at the
                // top of the pass, so the loop recomputes from the fresh state instead of
                // overwriting another writer's change.
                while (true) {
                    val current: MainUiState =
                        state.value
                    val selected: Boolean =
                        current.selectedLibraryMediaIds.contains(
                            mangaId,
                        )
                    val currentSelected: Set<Int> =
                        current.selectedLibraryMediaIds
                    // Set minus and plus build a new set, so the state read in this pass is never
                    // modified in place and a failed swap leaves nothing behind.
                    val newSelected: Set<Int> =
                        if (selected) currentSelected - mangaId else currentSelected + mangaId
                    val success: Boolean =
                        state.compareAndSet(
                            current,
                            current.copy(selectedLibraryMediaIds = newSelected),
                        )
                    if (!success) {
                        continue
                    }
                    break
                }
                return Unit
            }

            // Replaces the whole selection with this one id, so selection {3, 7} becomes {5} for
            // id 5, whatever was selected before.
            3 -> {
                val manga: AnilistMedia = o1 as AnilistMedia
                val mangaId: Int = manga.id
                val state: MutableStateFlow<MainUiState> =
                    viewModel._uiState
                while (true) {
                    val current: MainUiState =
                        state.value
                    val newSelected =
                        kotlin.collections.setOf(
                            mangaId,
                        )
                    val success: Boolean =
                        state.compareAndSet(
                            current,
                            current.copy(selectedLibraryMediaIds = newSelected),
                        )
                    if (!success) {
                        continue
                    }
                    break
                }
                return Unit
            }

            // With no library items, only a message is posted and no task starts. Otherwise
            // RenvonoTaskLambda gets the state snapshot, the Uri and the item list read here.
            4 -> {
                val uri: Uri? =
                    o1 as Uri?
                if (uri != null) {
                    val state: MutableStateFlow<MainUiState> =
                        viewModel._uiState
                    // This read sits outside any retry loop, so the task works from the state as
                    // of this call and does not see later updates.
                    val current: MainUiState =
                        state.value
                    val items = current.libraryItems
                    if (items.isEmpty()) {
                        while (true) {
                            val current2: MainUiState =
                                state.value
                            // The message does not depend on current2, so a retry only repeats the
                            // same lookup before swapping again.
                            val message: String =
                                viewModel.getLocalizedString(
                                    R.string.msg_sync_before_backup,
                                )
                            val success: Boolean =
                                state.compareAndSet(
                                    current2,
                                    current2.copy(message = message),
                                )
                            if (!success) {
                                continue
                            }
                            break
                        }
                    } else {
                        val scope: CoroutineScope =
                            viewModel.viewModelScope
                        val start: CoroutineStart =
                            CoroutineStart.DEFAULT
                        val coroutineBody: RenvonoTaskLambda =
                            RenvonoTaskLambda(
                                viewModel,
                                current,
                                uri,
                                items,
                                null,
                                4,
                            )
                        // EmptyCoroutineContext adds nothing to viewModelScope's own context, and
                        // the DEFAULT start schedules the body at once; the job is cancelled along
                        // with the scope.
                        scope.launch(
                            context = kotlin.coroutines.EmptyCoroutineContext,
                            start = start,
                            block = coroutineBody,
                        )
                    }
                }
                return Unit
            }

            // Starts SettingsSyncCoroutine for the Uri together with a state snapshot. Apart from
            // the null check on the Uri, this case sets no precondition.
            5 -> {
                val uri: Uri? =
                    o1 as Uri?
                if (uri != null) {
                    val current: MainUiState =
                        viewModel._uiState.value
                    val scope: CoroutineScope =
                        viewModel.viewModelScope
                    val start: CoroutineStart =
                        CoroutineStart.DEFAULT
                    val coroutineBody: SettingsSyncCoroutine =
                        SettingsSyncCoroutine(
                            viewModel,
                            uri,
                            current,
                            null,
                            4,
                        )
                    scope.launch(
                        context = kotlin.coroutines.EmptyCoroutineContext,
                        start = start,
                        block = coroutineBody,
                    )
                }
                return Unit
            }

            // The task is blocked and a message posted only when the mode is ANILIST and no access
            // token exists. In any other mode the task starts even with a null token, which it
            // receives unchanged.
            6 -> {
                val uri: Uri? =
                    o1 as Uri?
                if (uri != null) {
                    val state: MutableStateFlow<MainUiState> =
                        viewModel._uiState
                    val current: MainUiState =
                        state.value
                    // The token is read once, so the mode check and the launched task see the same
                    // value even if the session changes meanwhile.
                    val accessToken: String? =
                        viewModel.container.session.accessToken
                    if (current.libraryMode == LibraryMode.ANILIST && accessToken == null) {
                        while (true) {
                            val current2: MainUiState =
                                state.value
                            val message: String =
                                viewModel.getLocalizedString(
                                    R.string.msg_connect_before_restore,
                                )
                            val success: Boolean =
                                state.compareAndSet(
                                    current2,
                                    current2.copy(message = message),
                                )
                            if (!success) {
                                continue
                            }
                            break
                        }
                    } else {
                        val scope: CoroutineScope =
                            viewModel.viewModelScope
                        val start: CoroutineStart =
                            CoroutineStart.DEFAULT
                        val coroutineBody: RenvonoTaskLambda =
                            RenvonoTaskLambda(
                                viewModel,
                                current,
                                uri,
                                accessToken,
                                null,
                                3,
                            )
                        scope.launch(
                            context = kotlin.coroutines.EmptyCoroutineContext,
                            start = start,
                            block = coroutineBody,
                        )
                    }
                }
                return Unit
            }

            // Starts TaskCoroutine with just the view model and the Uri; no state snapshot is read
            // for this case.
            7 -> {
                val uri: Uri? =
                    o1 as Uri?
                if (uri != null) {
                    val scope: CoroutineScope =
                        viewModel.viewModelScope
                    val start: CoroutineStart =
                        CoroutineStart.DEFAULT
                    val coroutineBody: TaskCoroutine =
                        TaskCoroutine(
                            viewModel,
                            uri,
                            null,
                            6,
                        )
                    scope.launch(
                        context = kotlin.coroutines.EmptyCoroutineContext,
                        start = start,
                        block = coroutineBody,
                    )
                }
                return Unit
            }

            // Stores the picked folder only after the persistable read and write grant succeeds.
            // It then updates settings and state, reschedules backups and may run one backup at
            // once.
            8 -> {
                val uri: Uri? =
                    o1 as Uri?
                if (uri != null) {
                    val uriText: String =
                        uri.toString()
                    val c: AppContainer =
                        viewModel.container
                    val state: MutableStateFlow<MainUiState> =
                        viewModel._uiState
                    // Keep read/write access to the chosen folder across restarts.
                    val failure: Result<kotlin.Unit> =
                        runCatching {
                            // runCatching turns an exception from takePersistableUriPermission,
                            // such as the SecurityException thrown when no such grant was offered,
                            // into a failed Result rather than letting it escape invoke.
                            val contentResolver = viewModel.container.context.contentResolver
                            contentResolver.takePersistableUriPermission(
                                uri,
                                Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION,
                            )
                        }
                    // On failure the preference, backupFolderUri and the backup schedule are all
                    // left unchanged; only a warning is logged and a message posted.
                    if (failure.isFailure) {
                        Log.w(
                            "RenvonoMain",
                            "Could not persist backup folder permission",
                        )
                        while (true) {
                            val current: MainUiState =
                                state.value
                            val message: String =
                                viewModel.getLocalizedString(
                                    R.string.msg_backup_folder_permission_failed,
                                )
                            val success: Boolean =
                                state.compareAndSet(
                                    current,
                                    current.copy(message = message),
                                )
                            if (!success) {
                                continue
                            }
                            break
                        }
                    } else {
                        // apply() writes the preference in the background, so the state update
                        // below does not wait for the write to reach storage.
                        c.settings.prefs.edit().putString(
                            "backup.folder.uri",
                            uriText,
                        )
                            .apply()
                        while (true) {
                            val current: MainUiState =
                                state.value
                            val message: String =
                                viewModel.getLocalizedString(
                                    R.string.msg_backup_folder_selected,
                                )
                            // backupFolderUri and the message change in one copy, so observers
                            // never see the new folder without its confirmation message.
                            val success: Boolean =
                                state.compareAndSet(
                                    current,
                                    current.copy(
                                        backupFolderUri = uriText,
                                        message = message,
                                    ),
                                )
                            if (!success) {
                                continue
                            }
                            break
                        }
                        // backupSchedule is read from state.value after the swap, so the latest
                        // schedule is used, including any change made by another writer meanwhile.
                        ChapterUtils.scheduleBackups(
                            c.context,
                            state.value.backupSchedule,
                        )
                        // A backup runs at once only when a schedule is active; with OFF the
                        // folder is saved and rescheduling is still requested, but no backup
                        // starts here.
                        if (state.value.backupSchedule != BackupSchedule.OFF) {
                            viewModel.runBackup(
                                true,
                                true,
                                false,
                            )
                        }
                    }
                }
                return Unit
            }

            else -> {
                // The else branch takes any caseIndex not matched above and expects a Boolean; a
                // null or non-Boolean argument fails at this cast.
                val enabled: Boolean =
                    o1 as Boolean
                val c: AppContainer
                // When true, setNewChapterChecksEnabled(true) does all the enabling. When false,
                // this branch turns off the stored preference, posts a message and passes false to
                // CursorUtil.setChapterChecksScheduled.
                if (enabled) {
                    viewModel.setNewChapterChecksEnabled(true)
                } else {
                    c = viewModel.container
                    // The key is written as false before the message and scheduling steps, so the
                    // stored setting is already off when those run.
                    PreferenceUtils.putBoolean(
                        c.settings.prefs,
                        "library.new.chapter.checks.enabled",
                        false,
                    )
                    val state: MutableStateFlow<MainUiState> =
                        viewModel._uiState
                    while (true) {
                        val current: MainUiState =
                            state.value
                        val message: String =
                            viewModel.getLocalizedString(
                                R.string.msg_notification_permission_denied,
                            )
                        val success: Boolean =
                            state.compareAndSet(
                                current,
                                current.copy(message = message),
                            )
                        if (!success) {
                            continue
                        }
                        break
                    }
                    CursorUtil.setChapterChecksScheduled(
                        c.context,
                        false,
                    )
                }
                return Unit
            }
        }
    }
}
