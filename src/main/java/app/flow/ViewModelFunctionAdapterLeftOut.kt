// First-commit branches of app.flow.ViewModelFunctionAdapter (a merged function-reference group) that can't compile,
// kept out of the build (listed in left-out.txt), inside the member they belong to. They are library-copy
// selectors: datastore's DataStore.updateData (0, 1: StoreUpdater, UpdatableStore) and foundation's
// FocusableNode.onFocusStateChange (else), over internals no file declares. The built class keeps them reduced
// to a throw.
package app.flow

import app.reader2.DispatchLambda
import app.events.Subscription
import app.store.StoreUpdater
import app.tasks.CoroutineLambda
import app.ui.manga.ToggleState
import app.ui.overlay.OverlayRelease
import app.forward.RenderOverlay
import app.ui.toggle.ToggleNode
import app.ui.toggle.ToggleNodes
import app.ui.tree.NodeTree
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendFunction
import kotlin.jvm.internal.FunctionReferenceImpl
import kotlin.jvm.internal.Ref

/**
 * Holds several two-argument behaviours in one function object, chosen by selector. Selectors 0
 * and 1 forward a store update together with its continuation. Any other selector handles a
 * toggle-state change on a ToggleNode, updating its subscription, change notices and overlay.
 */
class ViewModelFunctionAdapter : FunctionReferenceImpl, (Any?, Any?) -> Any?, SuspendFunction {

    /**
     * Only the Function1 and Continuation interfaces are verified at run time, not their type
     * arguments.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(first: Any?, second: Any?): Any? {
        // Each selector casts the receiver and both arguments to fixed types, so a mismatched call
        // throws ClassCastException instead of being ignored.
        return when (selector) {
            // Selectors 0 and 1 run identical code. Both pass the receiver, the update function
            // and the continuation to StoreUpdater.update and return whatever it returns.
            0 -> {
                val function = first as Function1<Any?, Any?>
                val continuation = second as Continuation<Any?>
                StoreUpdater.update(receiver as UpdatableStore, function, continuation)
            }

            1 -> {
                val function = first as Function1<Any?, Any?>
                val continuation = second as Continuation<Any?>
                StoreUpdater.update(receiver as UpdatableStore, function, continuation)
            }

            else -> {
                // Runs only when the node is active and the two states disagree on isOn(). oldTap
                // comes from the second argument and decides whether the node subscribes or
                // releases.
                val z = first as ToggleState
                val z1 = second as ToggleState
                val node = receiver as ToggleNode
                if (node.active) {
                    val oldTap = z1.isOn()
                    if (oldTap != z.isOn()) {
                        // onToggle is optional. It receives the second state's isOn value before
                        // any subscription, notice or overlay work is done.
                        node.onToggle?.invoke(oldTap)
                        // PAD is read once, so both notifyChange calls below get the same value.
                        val currentPad = ToggleNodes.PAD
                        if (oldTap) {
                            // launch returns without waiting, so the coroutine may still be
                            // running while observation and the notice below go ahead.
                            node.launchScope().launch(block = CoroutineLambda(node, null, 12))
                            // DispatchLambda fills subRef during observe; the subscription is
                            // acquired before it is stored, and if none was set node.subscription
                            // stays null.
                            val subRef = Ref.ObjectRef<Subscription?>()
                            NodeTree.observe(node, DispatchLambda(16, subRef, node))
                            val element = subRef.element
                            element?.acquire()
                            node.subscription = element

                            val w = node.layoutHandle
                            // On switching on, the notice is sent only when a layout handle
                            // exists, reports itself available and the node is still active.
                            if (w != null && w.isAvailable() && node.active) {
                                NodeTree.notifyChange(node, currentPad)
                            }
                        } else {
                            // The subscription is released before the field is cleared, so the
                            // node never keeps a reference to a released subscription.
                            node.subscription?.release()
                            node.subscription = null

                            // On switching off, the layout handle is not consulted; only active
                            // decides whether the notice is sent.
                            if (node.active) {
                                NodeTree.notifyChange(node, currentPad)
                            }
                        }
                        // refresh runs in both directions, after the subscription has been set or
                        // cleared.
                        NodeTree.refresh(node)
                        // Release the previous overlay and, when switched on, attach a new one
                        val currentView = node.currentView
                        if (currentView != null) {
                            // The previous overlay is always released before a new RenderOverlay
                            // is sent, so overlayDetach holds at most the one overlay currently
                            // attached.
                            val overlayDetach = node.overlayDetach
                            if (oldTap) {
                                if (overlayDetach != null) {
                                    node.sendInteraction(currentView, OverlayRelease(overlayDetach))
                                    node.overlayDetach = null
                                }
                                // A fresh RenderOverlay is sent every time the node switches on,
                                // whether or not an earlier one had to be released first.
                                val a0 = RenderOverlay()
                                node.sendInteraction(currentView, a0)
                                node.overlayDetach = a0
                            } else if (overlayDetach != null) {
                                node.sendInteraction(currentView, OverlayRelease(overlayDetach))
                                node.overlayDetach = null
                            }
                        }
                    }
                }
                // Every path through this selector returns Unit, whether or not anything changed.
                Unit
            }
        }
    }
}
