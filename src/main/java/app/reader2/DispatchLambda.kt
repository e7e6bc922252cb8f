/*
 * Turns a numeric case id plus two untyped slots into a no-argument callback, so many different UI
 * actions can share one class. invoke casts target and argument to the types the chosen case
 * expects. Depending on the case, it then forwards argument to a callback held in target, updates
 * MainViewModel state and preferences, or launches a coroutine. Callers must pair each id with
 * matching slot types, because a mismatch only fails, with ClassCastException, when the callback
 * runs.
 */
package app.reader2

import androidx.lifecycle.viewModelScope
import androidx.activity.result.ActivityResultLauncher
import app.anilist.AnilistTitleLanguage
import app.anilist.SortOrder
import app.anilist.SourceDescriptor
import app.download.model.ScoreFormat as ScoreFormatter
import app.extensions.ExtensionIndexEntry
import app.library.AppLanguage
import app.library.BackupContent
import app.library.BackupSchedule
import app.library.DockAlignment
import app.library.LibraryMode
import app.library.MainViewModel
import app.library.ThemeMode
import app.model.MainUiState
import app.model.RecentReadingProgress
import app.settings.SettingsEntry
import app.util.AppUtils
import app.util.FlowUtils
import com.renvono.app.R

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch


/**
 * caseId picks the branch in invoke. target usually holds the receiver or callback and argument
 * the value handed to it, though case 11 passes only a field of argument.
 */
class DispatchLambda(
    private val caseId: Int,
    private val target: Any?,
    private val argument: Any?,
) : () -> Any? {
    /**
     * Puts the block in target and the scope in argument under id 17, the order that case 17 reads
     * them back in.
     */
    constructor(scope: CoroutineScope, block: suspend () -> Unit) : this(17, block, scope)

    override fun invoke(): Any? {
        return when (caseId) {
            0 -> {
                restartScrollAnimation(target as ReaderMotionState, argument as CoroutineScope)
                Unit
            }
            1 -> {
                val launcher = target as ActivityResultLauncher<String>
                val state = argument as MainUiState
                val fileName = if (state.libraryMode == LibraryMode.LOCAL) {
                    "renvono_library_${System.currentTimeMillis()}.json"
                } else {
                    // Trims the text, falls back to "user" when it is null or blank, and replaces
                    // each character outside letters, digits, dot, underscore and hyphen with an
                    // underscore, so "Ann Lee!" becomes "Ann_Lee_".
                    val userName = state.libraryShareDialogVisible?.trim()?.takeIf { it.isNotBlank() }?.replace(Regex("[^A-Za-z0-9._-]"), "_") ?: "user"
                    "renvono_anilist_backup_${userName}_${System.currentTimeMillis()}.xml"
                }
                // Passes the suggested file name as the launcher's input.
                launcher.launch(fileName)
                Unit
            }
            // Cases 2 to 5, 8, 10 and 13 only forward argument to the one-parameter callback held
            // in target.
            2 -> (target as (BackupContent) -> Unit).invoke(argument as BackupContent)
            3 -> (target as (BackupSchedule) -> Unit).invoke(argument as BackupSchedule)
            4 -> (target as (ThemeMode) -> Unit).invoke(argument as ThemeMode)
            5 -> (target as (DockAlignment) -> Unit).invoke(argument as DockAlignment)
            6 -> {
                val viewModel = target as MainViewModel
                val language = argument as AppLanguage
                // Saves the language code under "app.language" with apply, which writes in the
                // background. It then mirrors the choice in uiState so the UI changes without
                // rereading preferences.
                viewModel.container.prefs.sharedPreferences.edit().putString("app.language", language.code).apply()
                viewModel.uiState.update { it.copy(appLanguage = language) }
                Unit
            }
            7 -> {
                val vm = target as MainViewModel
                val format = argument as SortOrder
                // Nothing happens when the chosen format equals the current one, so repeated taps
                // cause no save and no network call.
                if (vm.uiState.value.scoreFormat != format) {
                    if (vm.uiState.value.libraryMode == LibraryMode.LOCAL) {
                        // Local mode saves to preferences and reformats the selected entry's score
                        // in the new format, so the edit field shows the score on the new scale.
                        vm.container.prefs.saveScoreFormat(format)
                        vm.uiState.update {
                            it.copy(
                                scoreFormat = format,
                                editScore = ScoreFormatter.formatScore(it.selectedListEntry?.score, format),
                                message = vm.getLocalizedString(R.string.msg_rating_format_saved),
                            )
                        }
                    } else {
                        // Account mode needs an access token. Without one the user only sees a
                        // message, and the format is left unchanged.
                        val accessToken = vm.container.session.getAccessToken()
                        if (accessToken == null) {
                            vm.uiState.update { it.copy(message = vm.getLocalizedString(R.string.msg_connect_before_account_preferences)) }
                        } else {
                            // The sync runs in viewModelScope, so it is cancelled with the view
                            // model, and invoke returns before it finishes.
                            vm.viewModelScope.launch { FlowUtils.syncScoreFormatSetting(vm, accessToken, format) }
                        }
                    }
                }
                Unit
            }
            8 -> (target as (ExtensionIndexEntry) -> Unit).invoke(argument as ExtensionIndexEntry)
            9 -> {
                val vm = target as MainViewModel
                val language = argument as AnilistTitleLanguage
                // Follows the same path as case 7: skip when unchanged, save locally in LOCAL
                // mode, otherwise require a token and sync in the background.
                if (vm.uiState.value.anilistTitleLanguage != language) {
                    if (vm.uiState.value.libraryMode == LibraryMode.LOCAL) {
                        vm.container.prefs.updateTitleLanguage(language)
                        vm.uiState.update {
                            // copyWithTransform builds the state for the new title language, and
                            // the confirmation message is then set on that copy.
                            AppUtils.copyWithTransform(it, language)
                                .copy(message = vm.getLocalizedString(R.string.msg_title_language_saved))
                        }
                    } else {
                        val accessToken = vm.container.session.getAccessToken()
                        if (accessToken == null) {
                            vm.uiState.update { it.copy(message = vm.getLocalizedString(R.string.msg_connect_before_account_preferences)) }
                        } else {
                            vm.viewModelScope.launch { FlowUtils.syncTitleLanguageSetting(vm, accessToken, language) }
                        }
                    }
                }
                Unit
            }
            10 -> (target as (SettingsEntry) -> Unit).invoke(argument as SettingsEntry)
            11 -> {
                val descriptor = argument as SourceDescriptor
                (target as (String) -> Unit).invoke(descriptor.packageName)
            }
            12 -> {
                throw IllegalStateException("library-copy branch: compose-runtime slot table search")
            }
            13 -> (target as (RecentReadingProgress) -> Unit).invoke(argument as RecentReadingProgress)
            14 -> {
                (target as Channel<Any?>).trySend(argument)
                Unit
            }
            15 -> {
                throw IllegalStateException("library-copy branch: compose-ui background outline")
            }
            16 -> {
                throw IllegalStateException("library-copy branch: compose-foundation pinnable container")
            }
            17 -> {
                val block = target as suspend () -> Unit
                val scope = argument as CoroutineScope
                // UNDISPATCHED runs the block on the calling thread up to its first suspension
                // point, so that part finishes before invoke returns.
                scope.launch(start = CoroutineStart.UNDISPATCHED) { block() }
                Unit
            }
            18 -> {
                throw IllegalStateException("library-copy branch: compose-foundation text field selection handle")
            }
            else -> {
                throw IllegalStateException("library-copy branch: fragment host callback")
            }
        }
    }
}
