// First-commit members of app.flow.SettingsActionHandler (a merged function-reference group) that can't compile, kept
// out of the build (listed in left-out.txt), inside the member they belong to. Kinds 0, 1, 19-21 are library copies
// (datastore listener registry, foundation text-field key input, scroll delta, text context menu, callback holder) over
// names no file declares; ownerOf's entries for 19 and 20 name library classes. The built class keeps them reduced to throws.
package app.flow

import android.content.SharedPreferences
import android.view.KeyCharacterMap
import android.view.KeyEvent
import androidx.lifecycle.viewModelScope
import app.library.ReaderViewModel
import app.TrackingEditor
import app.ViewMode
import callbacks.CallbackHolder
import com.renvono.app.R
import contextmenu.ContextMenuNode
import contextmenu.MenuCallback
import editing.InsertTextCommand
import app.extensions.ExtensionIndexEntry
import geometry.PointerPosition
import keys.KeyEvents
import keys.KeyInput
import kotlin.jvm.internal.FunctionReferenceImpl
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import menu.MenuController
import menu.MenuLocals
import node.NodeLocals
import popup.ShowMenuTask
import scroll.ScrollHandler
import selection.SelectionEdit
import storage.PrefsEditor
import tasks.ActionLambda
import tasks.TaskLambda
import text.TextRanges
import textfield.KeyInputHandler
import app.anilist.ListStatus
import app.anilist.ScoreFormat
import app.model.BackupMissingSource

/**
 * Holds several unrelated one-argument behaviours in a single function object. The kind field
 * picks which one invoke runs, and each one casts receiver to its own type, so a receiver of the
 * wrong type throws ClassCastException.
 */
class SettingsActionHandler : FunctionReferenceImpl, Function1<Any?, Any?> {
    /**
     * Uses the same numbering that ownerOf takes as its argument.
     */
    val kind: Int

    /**
     * Runs for kind 20. value must be a PointerPosition and receiver a ContextMenuNode, or the
     * casts throw.
     */
    private fun tryShowContextMenu(value: Any?): Any? {
        // The position arrives packed into a Long, matching the (J)V signature.
        val position = (value as PointerPosition).packed
        val node = receiver as ContextMenuNode
        // The controller is read at this node through NodeLocals, so the nearest MenuController
        // provided above the node decides whether a menu can open.
        val controller = NodeLocals.currentValueOf(node, MenuLocals.LocalMenuController) as MenuController?
        if (controller != null) {
            // The callback and ShowMenuTask get the same node and packed position, so the menu and
            // its callback refer to one point.
            val callback = MenuCallback(node, position)
            // The menu is launched only when a MenuController is provided at this node. Otherwise
            // the call does nothing.
            node.scope().launch(block = ShowMenuTask(node, position, controller, callback, null))
        }
        // Returns Unit whether or not a menu was launched, so the caller cannot tell the two cases
        // apart.
        return Unit
    }

    @Suppress("UNCHECKED_CAST")
    private fun addCallback(value: Any?): Any? {
        // Only the Function1 interface is checked at run time. A function with other argument
        // types passes here and fails only when it is later called with a wrong argument.
        val callback = value as Function1<Any?, Any?>
        (receiver as CallbackHolder).callbacks.add(callback)
        return Unit
    }

    /**
     * Treats p1 according to kind: kind 0 ignores it, kind 1 takes a key input, kind 19 a number,
     * kind 20 a pointer position and kind 21 a function.
     */
    override fun invoke(p1: Any?): Any? {
        return when (kind) {
            0 -> {
                val registry = receiver as ChangeListenerRegistry
                // The registry's own lock guards its listeners, so the copy taken under it is a
                // consistent snapshot that later registrations do not change.
                val lock = registry.lock
                // lock() is called before the try, so if acquiring fails, the finally block never
                // unlocks a lock this thread does not hold.
                lock.lock()
                // The listeners are copied while the lock is held, and the lock is released in
                // finally even if copying throws. Nothing runs under the lock after that.
                val listeners = try {
                    registry.listeners.values.toList()
                } finally {
                    lock.unlock()
                }
                // No listener type carries a callback in this build, so reaching one fails
                if (listeners.isNotEmpty()) {
                    throw NullPointerException()
                }
                Unit
            }
            1 -> {
                // p1 must be a KeyInput. Its nativeEvent is the Android KeyEvent whose action and
                // unicodeChar decide every path below.
                val event = (p1 as KeyInput).nativeEvent
                val handler = receiver as KeyInputHandler
                val selectionCache = handler.preparedSelectionState
                val editable = handler.editable
                var handled = true
                val command: InsertTextCommand?
                if (event.action == KeyEvent.ACTION_DOWN && !Character.isISOControl(event.unicodeChar)) {
                    // The combiner keeps a pending accent between calls, so a dead key and the key
                    // after it combine across two separate invocations.
                    val combiner = handler.deadKeyCombiner
                    val unicodeChar = event.unicodeChar
                    val codePoint: Int?
                    if ((KeyCharacterMap.COMBINING_ACCENT and unicodeChar) != 0) {
                        // A dead key: remember the accent and wait for the next character
                        combiner.pendingDeadChar = unicodeChar and KeyCharacterMap.COMBINING_ACCENT_MASK
                        // Nothing is inserted for a dead key. With no command built, the key goes
                        // on to the key-mapping check below.
                        codePoint = null
                    } else {
                        val deadChar = combiner.pendingDeadChar
                        if (deadChar != null) {
                            combiner.pendingDeadChar = null
                            // getDeadChar returns 0 when the accent has no combination with this
                            // character. The plain character is then inserted and the accent is
                            // dropped.
                            val combined = KeyCharacterMap.getDeadChar(deadChar, unicodeChar)
                            // For example, a pending grave accent followed by 'a' combines into
                            // 'à', inserted as one character.
                            codePoint = if (combined == 0) unicodeChar else combined
                        } else {
                            codePoint = unicodeChar
                        }
                    }
                    command = if (codePoint != null) {
                        // appendCodePoint writes a supplementary code point as a surrogate pair,
                        // so text may be two chars long.
                        val text = StringBuilder().appendCodePoint(codePoint).toString()
                        InsertTextCommand(text, 1)
                    } else {
                        null
                    }
                } else {
                    command = null
                }
                if (command != null) {
                    if (editable) {
                        handler.applyCommands(listOf(command))
                        // cachedX is reset after every insert, so no value cached before the edit
                        // carries over to the next edit or move.
                        selectionCache.cachedX = null
                    } else {
                        // In a read-only field a printable key is reported unhandled rather than
                        // swallowed.
                        handled = false
                    }
                } else if (KeyEvents.type(event) == 2) {
                    // Only events whose KeyEvents.type is 2 reach the key mapping; any other type
                    // is reported unhandled.
                    val action = handler.keyMapping.map(event)
                    // Text-editing actions are refused in read-only fields. Navigation actions
                    // still run there.
                    if (action != null && (!action.editsText || editable)) {
                        // Starts as consumed. The action may clear it, and that value becomes the
                        // return value.
                        val consumed = Ref.BooleanRef()
                        consumed.element = true
                        val applier = ActionLambda(action, handler, consumed, 8)
                        val current = handler.value
                        // The action works on this SelectionEdit rather than on handler.value, so
                        // the comparison below can tell whether it changed anything.
                        val edit = SelectionEdit(current, handler.offsetMapping, handler.state.textLayout(), selectionCache)
                        applier.invoke(edit)
                        // onValueChange fires only when the text or selection really changed, so a
                        // no-op action sends no update.
                        if (!TextRanges.equal(edit.selection, current.selection) || edit.text != current.text) {
                            // copy keeps the rest of the current value and swaps in only the
                            // edited text and selection.
                            handler.onValueChange.invoke(current.copy(edit.text, edit.selection))
                        }
                        val undoTracker = handler.undoManager
                        if (undoTracker != null) {
                            // Set after every mapped action, whether or not it changed anything.
                            undoTracker.forceNextSnapshot = true
                        }
                        handled = consumed.element
                    } else {
                        handled = false
                    }
                } else {
                    handled = false
                }
                // The Boolean result tells the caller whether the key was consumed.
                handled
            }
            19 -> {
                // p1 may be any Number and is narrowed to Float. The branch's result is whatever
                // dispatchRawDelta returns, not Unit.
                val delta = (p1 as Number).toFloat()
                (receiver as ScrollHandler).scrollState.dispatchRawDelta(delta)
            }
            // Kinds 20 and 21 live in helpers, and both return Unit.
            20 -> tryShowContextMenu(p1)
            21 -> addCallback(p1)
        }
    }

    private companion object {
        /**
         * Maps a kind to the class its receiver is cast to in invoke: ScrollHandler for 19 and
         * ContextMenuNode for 20.
         */
        fun ownerOf(kind: Int): Class<*> = when (kind) {
            19 -> ScrollHandler::class.java
            20 -> ContextMenuNode::class.java
        }
    }
}
