package app.reader2

import androidx.lifecycle.viewModelScope
import backhandler.PermissionLauncher
import app.anilist.AnilistTitleLanguage
import app.anilist.SortOrder
import app.anilist.SourceDescriptor
import ui.density.IntSize
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import app.core.PageResult
import app.core.ReaderPageSearch
import app.core.SlotLocation
import app.core.ValueHolder
import app.core.buildSlotPath
import app.download.model.ScoreFormat as ScoreFormatter
import app.extensions.ExtensionIndexEntry
import app.host.FragmentHost
import app.host.callbacks.FragmentCallback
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
import app.slots.slotAnchor
import app.text.field.Phase
import app.text.selection.SelectionEditor
import app.ui.PlaybackViewModel
import app.ui.ReaderScrollState
import app.ui.locals.LocalHost
import app.ui.node.Density
import app.ui.node.readLocal
import app.util.AppUtils
import app.util.FlowUtils
import com.renvono.app.R

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

import kotlin.jvm.internal.Ref
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min

/**
 * One callable object serves many call sites. caseId picks the branch, and target and argument are
 * cast to the types that branch expects, so a wrong pairing throws ClassCastException.
 */
class DispatchLambda(
    private val caseId: Int,
    private val target: Any?,
    private val argument: Any?,
) : () -> Any? {
    /**
     * Pairs a suspend block with a scope as case 17, so calling this object launches the block.
     */
    constructor(scope: CoroutineScope, block: suspend () -> Unit) : this(17, block, scope)

    override fun invoke(): Any? {
        return when (caseId) {
            0 -> {
                ReaderViewModelHelpers.markReaderTutorialDone(target as ReaderMotionState, argument as CoroutineScope)
                Unit
            }
            1 -> {
                val launcher = target as PermissionLauncher
                val state = argument as MainUiState
                // Local mode names a JSON export and other modes name an XML backup. Both end in
                // the current epoch milliseconds, so repeated exports get different names unless
                // made in the same millisecond.
                val fileName = if (state.libraryMode == LibraryMode.LOCAL) {
                    "renvono_library_${System.currentTimeMillis()}.json"
                } else {
                    // Trimmed text with each character outside letters, digits, dot, underscore
                    // and hyphen replaced by an underscore, so "Jo Ann" becomes "Jo_Ann". Null or
                    // blank falls back to "user".
                    val userName = state.libraryShareDialogVisible?.trim()?.takeIf { it.isNotBlank() }?.replace(Regex("[^A-Za-z0-9._-]"), "_") ?: "user"
                    "renvono_anilist_backup_${userName}_${System.currentTimeMillis()}.xml"
                }
                launcher.launch(fileName)
                Unit
            }
            2 -> (target as (BackupContent) -> Unit).invoke(argument as BackupContent)
            3 -> (target as (BackupSchedule) -> Unit).invoke(argument as BackupSchedule)
            4 -> (target as (ThemeMode) -> Unit).invoke(argument as ThemeMode)
            5 -> (target as (DockAlignment) -> Unit).invoke(argument as DockAlignment)
            6 -> {
                val viewModel = target as MainViewModel
                val language = argument as AppLanguage
                // The language code is stored before the UI state changes. apply() writes in the
                // background, so the update does not wait on disk.
                viewModel.container.prefs.sharedPreferences.edit().putString("app.language", language.code).apply()
                viewModel.uiState.update { it.copy(appLanguage = language) }
                Unit
            }
            7 -> {
                val vm = target as MainViewModel
                val format = argument as SortOrder
                // An unchanged format does nothing, which avoids a redundant save or network sync.
                if (vm.uiState.value.scoreFormat != format) {
                    if (vm.uiState.value.libraryMode == LibraryMode.LOCAL) {
                        vm.container.prefs.saveScoreFormat(format)
                        // The score text is reformatted in the same update so the edit field
                        // matches the new format.
                        vm.uiState.update {
                            it.copy(
                                scoreFormat = format,
                                editScore = ScoreFormatter.formatScore(it.selectedListEntry?.score, format),
                                message = vm.getLocalizedString(R.string.msg_rating_format_saved),
                            )
                        }
                    } else {
                        // Account mode needs an access token. Without one, only a status message
                        // is shown and the format stays as it was.
                        val accessToken = vm.container.session.getAccessToken()
                        if (accessToken == null) {
                            vm.uiState.update { it.copy(message = vm.getLocalizedString(R.string.msg_connect_before_account_preferences)) }
                        } else {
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
                // This follows the same flow as case 7: nothing happens when the language is
                // unchanged, otherwise it saves locally or syncs with the account.
                if (vm.uiState.value.anilistTitleLanguage != language) {
                    if (vm.uiState.value.libraryMode == LibraryMode.LOCAL) {
                        vm.container.prefs.updateTitleLanguage(language)
                        vm.uiState.update {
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
                val composition = (target as ReaderPageSearch).composition
                val table = composition.slotTable
                val reader = table.openReader()
                // Finds the group (node) or slot holding the argument, directly or wrapped in a ValueHolder
                var location: SlotLocation? = null
                try {
                    var group = 0
                    // Groups are scanned in order and the first match wins. A group's node is
                    // checked before its slots.
                    search@ while (group < table.groupsSize) {
                        if (reader.isNode(group)) {
                            val node = reader.node(group)
                            if (node === argument || (node as? ValueHolder)?.value === argument) {
                                location = SlotLocation(group, null)
                                break@search
                            }
                        }
                        val groups = reader.groups
                        val anchor = slotAnchor(groups, group)
                        val next = group + 1
                        // A group's slots run from its anchor to the slot start held in field 4 of
                        // the next group's 5-int record, and the last group ends at slotsSize. For
                        // example, anchor 10 and a next start of 14 give 4 slots.
                        val slotCount = (if (next < reader.groupsSize) groups[next * 5 + 4] else reader.slotsSize) - anchor
                        for (slot in 0 until slotCount) {
                            val value = reader.slot(group, slot)
                            if (value === argument || (value as? ValueHolder)?.value === argument) {
                                location = SlotLocation(group, slot)
                                break@search
                            }
                        }
                        group = next
                    }
                } finally {
                    // The reader is closed even when a cast or lookup throws.
                    reader.close()
                }
                val path = location?.let {
                    val pathReader = table.openReader()
                    val groupPath = try {
                        buildSlotPath(pathReader, it.group, it.slot)
                    } finally {
                        pathReader.close()
                    }
                    // The in-table path is followed by the parent composition's path. When nothing
                    // matched, the path is empty.
                    groupPath + composition.parentPath()
                } ?: emptyList()
                PageResult(path, composition.sourceInfo)
            }
            13 -> (target as (RecentReadingProgress) -> Unit).invoke(argument as RecentReadingProgress)
            14 -> {
                (target as Channel<Any?>).trySend(argument)
                Unit
            }
            15 -> {
                val state = target as ReaderScrollState
                val density = argument as Density
                // The outline is rebuilt from the current draw size, direction and density, so it
                // follows size changes.
                state.outline = state.shape.createOutline(density.drawScope.size, density.layoutDirection, density)
                Unit
            }
            16 -> {
                val holder = target as Ref.ObjectRef<Any?>
                val persistent = argument as PlaybackViewModel
                holder.element = readLocal(persistent, LocalHost)
                Unit
            }
            17 -> {
                val block = target as suspend () -> Unit
                val scope = argument as CoroutineScope
                // UNDISPATCHED runs the block on the calling thread up to its first suspension
                // before invoke returns.
                scope.launch(start = CoroutineStart.UNDISPATCHED) { block() }
                Unit
            }
            18 -> {
                val editor = target as SelectionEditor
                val fieldSize = (argument as MutableState<IntSize>).value
                val dragPosition = editor.currentDragPosition
                // Packed (NaN, NaN): no position
                var center = 9205357640488583168L
                if (dragPosition != null) {
                    val text = editor.transformedText
                    if (text != null && text.text.length != 0) {
                        val handle = editor.draggingHandle.value
                        if (handle != null) {
                            val selection = editor.fieldValue.selection.packedValue
                            val rawOffset = when (handle) {
                                // The selection packs start in the high 32 bits and end in the low
                                // 32. The cursor and start handles both use start.
                                Phase.CURSOR, Phase.START -> selection shr 32
                                Phase.END -> selection and 0xffffffffL
                            }.toInt()
                            val layoutProxy = editor.state?.layoutResult
                            if (layoutProxy != null) {
                                val fieldState = editor.state
                                if (fieldState != null) {
                                    val fieldText = fieldState.textDelegate.text
                                    if (fieldText != null) {
                                        // The offset is mapped into transformed text and clamped
                                        // to its length, so it never indexes past the end.
                                        val offset = editor.offsetMapping.originalToTransformed(rawOffset).coerceIn(0, fieldText.text.length)
                                        val dragX = Float.fromBits((layoutProxy.translateToLayout(dragPosition).packedValue shr 32).toInt())
                                        val layout = layoutProxy.value
                                        val paragraph = layout.paragraph
                                        val line = paragraph.getLineForOffset(offset)
                                        val left = layout.getLineLeft(line)
                                        val right = layout.getLineRight(line)
                                        // min and max are used because a right-to-left line can
                                        // report right smaller than left.
                                        val x = dragX.coerceIn(min(left, right), max(left, right))
                                        // A position is produced only while the drag stays within
                                        // half the field width of the line, or while the field
                                        // size is still zero. With width 400, a drag 250 px past
                                        // the line end gives no position.
                                        if (fieldSize == IntSize(0L) || !(abs(dragX - x) > (fieldSize.packedValue shr 32).toInt() / 2)) {
                                            val top = paragraph.getLineTop(line)
                                            // The vertical middle of the line: top 20 and bottom
                                            // 44 give 32.
                                            val y = (paragraph.getLineBottom(line) - top) / 2 + top
                                            // Float bits of x go in the high 32 bits and y in the
                                            // low 32.
                                            center = (x.toRawBits().toLong() shl 32) or (y.toRawBits().toLong() and 0xffffffffL)
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                Offset(center)
            }
            else -> {
                val host = target as FragmentHost
                val fragment = argument as androidx.fragment.app.j0_2
                (host.callback as FragmentCallback).dispatch(fragment)
                Unit
            }
        }
    }
}
