/*
 * Bundles several unrelated single-argument callbacks into one function object, where invoke picks
 * the work by kind and casts the captured first, second and third values to the types that
 * callback needs. Kind 2 drops a finished job from the view model's pending jobs. Kind 10 saves
 * dialog text into the UI state. Kind 11 adds a catalog section's entries to a lazy-list builder.
 * Kind 16 handles the notifications toggle. A caller must supply captured values in the order its
 * kind expects, or the casts fail.
 */
package app.tasks

import activity.ResultLauncher
import android.app.RemoteAction
import android.content.Context
import android.os.Build
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.viewModelScope
import catalog.CatalogSection
import com.renvono.app.R
import compat.checkSelfPermissionCompat
import composables.ComposableBlock
import app.ui.content.IndexedItemAction
import app.model.MainUiState
import app.model.PromptField
import app.model.copy
import indexing.IndexedKey
import keys.KeySelector
import kotlin.jvm.internal.Ref
import kotlin.math.abs
import kotlin.math.roundToInt
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import lazylist.BookDeduplicator
import lazylist.addIndexedItem
import catalog.entries
import app.library.MainViewModel
import app.library.ThemeMode
import rows.CatalogRowContent
import runtime.MutableValue


/**
 * Single function object shared by several small callbacks; [kind] picks the callback and
 * [first], [second] and [third] hold the values it captured.
 */
class EditorStateHandler(
    @JvmField val first: Any?,
    @JvmField val second: Any?,
    @JvmField val third: Any?,
    @JvmField val kind: Int,
) : (Any?) -> Any? {

    /**
     * The job goes to second and the key to third, with kind fixed at 2, matching the casts in the
     * kind 2 branch of invoke.
     */
    constructor(viewModel: MainViewModel, key: String, job: Job) :
        this(viewModel, job, key, 2)


    /** Stores the entered text in the state field chosen by the input target, then closes the dialog. */
    @Suppress("UNCHECKED_CAST")
    private fun updateSyncMode(input: Any?): Any? {
        // Each cast throws ClassCastException if this object was built with values for another
        // kind, so the constructor order is part of this method's contract.
        val target = first as PromptField
        val viewModel = second as MainViewModel
        val dialogState = third as MutableValue<Any?>
        val text = input as String?

        when (target.ordinal) {
            // The field is chosen by ordinal, so reordering the PromptField constants would send
            // text to a different state field. Each branch also clears pendingInput in the same
            // update.
            0 -> viewModel.uiState.update { it.copy(firstTextInput = text, pendingInput = null) }
            1 -> viewModel.uiState.update { it.copy(secondTextInput = text, pendingInput = null) }
            2 -> viewModel.uiState.update { it.copy(thirdTextInput = text, pendingInput = null) }
            3 -> {
                // Non-numeric or null text becomes null, so "12" stores 12 but "abc" clears the
                // number.
                val number = text?.toIntOrNull()
                viewModel.uiState.update { it.copy(numberInput = number, pendingInput = null) }
            }
            else -> {
                okio.a_2.o()
                return null
            }
        }

        // The dialog is closed and the reload requested only after the state update above, so the
        // reload is issued once the new value is stored.
        dialogState.value = null
        viewModel.reloadLibrary()
        return Unit
    }

    /** Enables notifications, asking for the notification permission first where it is required. */
    private fun handlePermissionResult(input: Any?): Any? {
        val viewModel = first as MainViewModel
        val context = second as Context
        val launcher = third as ResultLauncher
        // A null input fails this cast, so callers must always pass a real Boolean.
        val enabled = input as Boolean

        // Turning notifications off never needs a permission, so it is applied at once.
        if (!enabled) {
            viewModel.setNotificationsEnabled(false)
        } else if (Build.VERSION.SDK_INT >= 33 &&
            checkSelfPermissionCompat(context, "android.permission.POST_NOTIFICATIONS") != 0
        ) {
            // checkSelfPermissionCompat returns 0 when granted, so this runs only on API 33 or
            // higher without the grant. It only starts the request and leaves the setting
            // unchanged.
            launcher.launch("android.permission.POST_NOTIFICATIONS")
        } else {
            // Below API 33, notifications need no runtime permission, so enabling applies
            // directly.
            viewModel.setNotificationsEnabled(true)
        }

        return Unit
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(input: Any?): Any? {
        // The kind passed at construction decides which branch runs and how first, second, third
        // and input are read.
        when (kind) {
            0 -> throw IllegalStateException("library-copy branch: foundation scroll animation")
            1 -> throw IllegalStateException("library-copy branch: foundation fling")
            2 -> {
                val viewModel = first as MainViewModel
                val job = second as Job
                val key = third as String

                // For a map, the two-argument remove drops the entry only while the key still
                // points at this job, so a newer job stored under the same key is kept.
                viewModel.pendingJobs.remove(key, job)
                return Unit
            }
            3 -> throw IllegalStateException("library-copy branch: material3 outlined text field label cut")
            4 -> throw IllegalStateException("library-copy branch: foundation text field value")
            5 -> throw IllegalStateException("library-copy branch: foundation text field draw")
            6 -> throw IllegalStateException("library-copy branch: annotated string span replace")
            7 -> throw IllegalStateException("library-copy branch: text input session commands")
            8 -> throw IllegalStateException("library-copy branch: text field key commands")
            9 -> throw IllegalStateException("no caller in the tree: EditorStateHandler kind 9")
            10 -> {
                return updateSyncMode(input)
            }
            11 -> {
                val section = first as CatalogSection
                val state = second as model.LibraryUiState
                val viewModel = third as MainViewModel
                // The invocation argument is the lazy-list builder that receives the section's
                // rows.
                val builder = input as BookDeduplicator

                val entries = section.entries
                val keySelector = KeySelector(5)
                val count = entries.size
                val key = IndexedKey(13, keySelector, entries)
                val contentType = IndexedItemAction(2, entries)
                val content = CatalogRowContent(entries, state, viewModel)
                // One item is added per entry. The key and content type are both derived from the
                // same entries list, and each row is drawn with the captured state and view model.
                builder.addIndexedItem(count, key, contentType, ComposableBlock(802480018, content, true))
                return Unit
            }
            12 -> throw IllegalStateException("library-copy branch: foundation text context menu")
            13 -> throw IllegalStateException("library-copy branch: SaveableStateHolder registry")
            14 -> throw IllegalStateException("library-copy branch: lifecycle effect observer")
            15 -> throw IllegalStateException("library-copy branch: result event dispatch")
            16 -> {
                return handlePermissionResult(input)
            }
            17 -> throw IllegalStateException("no caller in the tree: EditorStateHandler kind 17 (a custom list rename)")
            18 -> throw IllegalStateException("no caller in the tree: EditorStateHandler kind 18")
            19 -> throw IllegalStateException("library-copy branch: bounded animation")
            20 -> throw IllegalStateException("library-copy branch: text selection drag")
            else -> throw IllegalStateException("library-copy branch: text field context menu items")
        }
    }
}
