// First-commit kinds 0-2 of app.ui.manga.ViewModelAction (a merged group of zero-argument actions) that can't compile,
// kept out of the build (listed in left-out.txt), inside the member they belong to. They are library copies: Compose
// UI's FocusInvalidationManager pass over focus target and event nodes (EnrichContinuation, DeleteEntryContinuation,
// z_2 = FocusStateImpl, t2.l, checks.Assertions), Room's RoomDatabase.close (app.flow.ConnectionService) and an R8
// class e9.h_2, which no file declares; no app path builds these kinds. The built class keeps them reduced to a throw.
package app.ui.manga

import app.ui.manga.z_2
import checks.Assertions
import app.flow.ConnectionService
import e9.h_2
import kotlinx.coroutines.cancel

/**
 * Runs one of three actions on receiver, chosen by kind; receiver must have the type its branch
 * casts to, or a ClassCastException is thrown, and a kind outside 0 to 2 does nothing because the
 * when has no else branch.
 */
internal class ViewModelAction(private val kind: Int, private val receiver: Any) : Function0<Unit> {

    override operator fun invoke() {
        when (kind) {
            0 -> {
                // r carries the two queued node sets, the owner and the scheduled flag; the pass
                // ends with both sets emptied and the flag reset, whichever branch ran.
                val r = receiver as EnrichContinuation
                val listA = r.targetNodes
                val listB = r.eventNodes
                val anchorNode = r.owner
                // The owner's active target is read here and again at the end, after all events
                // have been sent, so the final check sees any change those events made.
                val activeNode = anchorNode.activeTargetNode()
                // With no active target every queued event node is simply marked inactive; listA
                // is not consulted in this branch.
                if (activeNode == null) {
                    // Each metadata byte below 0x80 marks an occupied slot; tell every such node it is inactive
                    val slotsB = listB.elements
                    val metaB = listB.metadata
                    // The last Long of metadata is never read; when metadata holds one Long or
                    // none, lastB is negative and the scan is skipped.
                    val lastB = metaB.size - 2
                    if (lastB >= 0) {
                        var group = 0
                        while (true) {
                            var word = metaB[group]
                            // The group is visited only when at least one of its eight bytes is a
                            // full slot; an empty or deleted byte has its high bit set and its low
                            // bit clear, and the test passes over a group made only of those.
                            val active = (((word.inv() shl 7) and word) and -0x7f7f7f7f7f7f7f80L) != -9187201950435737472L
                            if (active) {
                                // This is 8 for every group before lastB and 7 for the final one.
                                // For example, with lastB = 2, groups 0 and 1 scan eight bytes and
                                // group 2 scans seven.
                                val bitsB = 8 - (((group - lastB).inv() ushr 31))
                                var j = 0
                                while (j < bitsB) {
                                    if ((word and 0xffL) < 128L) {
                                        // Slot index is group * 8 + j, so byte 3 of group 2 maps
                                        // to slot 19.
                                        val nodeB = slotsB[(group shl 3) + j] as DeleteEntryContinuation
                                        // Inactive is sent without checking the node's current
                                        // state, so a node that is already inactive gets the event
                                        // again.
                                        nodeB.onFocusEvent(z_2.Inactive)
                                    }
                                    // Shift the next metadata byte into the low eight bits for the
                                    // following test.
                                    word = word shr 8
                                    j = j + 1
                                }
                                // bitsB is below 8 only for the final group, so this ends the scan
                                // there.
                                if (bitsB != 8) break
                            }
                            // A group that fails the full-slot test still reaches this check, so
                            // every group up to lastB is tested in turn.
                            if (group == lastB) break
                            group = group + 1
                        }
                    }
                } else if (activeNode.isAttached) {
                    // The active node is refreshed first only when it was itself queued as a
                    // target.
                    if (listA.contains(activeNode)) activeNode.invalidateFocus()
                    // The focus state is read once, before any event is sent, so every node that
                    // receives it gets the same value.
                    val focusState = activeNode.focusState()
                    if (!activeNode.node.isAttached) Assertions.fail("visitAncestors called on an unattached node")
                    var cursor = activeNode.node
                    // The walk starts from activeNode.node inside the layout node t2.l.g returns
                    // for it, then moves one parentLayoutNode at a time.
                    val layoutNode = t2.l.g(activeNode)
                    // activeDepth counts every node carrying the 1024 bit met so far, the active
                    // node included when it carries that bit.
                    var activeDepth = 0
                    var prevLayoutNode = layoutNode
                    // Walk up through the ancestors, counting focus targets on the way
                    while (prevLayoutNode != null) {
                        // 5120 is 1024 | 4096. Only chains that hold one of those bits are walked,
                        // and only the 1024 bit raises activeDepth.
                        if ((prevLayoutNode.nodes.head.aggregateChildKindSet and 5120) != 0) {
                            while (cursor != null) {
                                val cursorFlags = cursor.kindSet
                                if ((cursorFlags and 5120) != 0) {
                                    if ((cursorFlags and 1024) != 0) activeDepth = activeDepth + 1
                                    // Only event nodes still in listB get an event, and each at
                                    // most once, because each is removed right after its event.
                                    if (cursor is DeleteEntryContinuation) {
                                        if (listB.contains(cursor)) {
                                            // A depth of 1 is the first 1024-flagged node met,
                                            // which is the active node if it carries that bit.
                                            // That node gets its own focus state, and every
                                            // further flagged ancestor gets ActiveParent.
                                            if (activeDepth > 1) {
                                                val delNodeActive = cursor as DeleteEntryContinuation
                                                delNodeActive.onFocusEvent(z_2.ActiveParent)
                                            } else {
                                                val delNode = cursor as DeleteEntryContinuation
                                                delNode.onFocusEvent(focusState)
                                            }
                                            // Removing the node here keeps the sweep below from
                                            // also marking it Inactive.
                                            listB.remove(cursor)
                                        }
                                    }
                                }
                                // The inner loop ends when parent yields null; the cursor is then
                                // reset below for the next layout node.
                                cursor = cursor.parent
                            }
                        }
                        // A chain whose aggregate set holds neither bit is skipped whole: the
                        // cursor is not advanced inside it and is simply reset to the parent's
                        // tail.
                        val nextLayoutNode = prevLayoutNode.parentLayoutNode()
                        prevLayoutNode = nextLayoutNode
                        if (nextLayoutNode != null) {
                            // Restart at the tail of the parent's node chain, because parent links
                            // are followed only within one chain.
                            cursor = nextLayoutNode.nodes?.tail
                        } else {
                            cursor = null
                        }
                    }
                    // Whatever remains in listB was not an ancestor of the active node, so it is
                    // told it is inactive.
                    val slotsC = listB.elements
                    val metaC = listB.metadata
                    // This second scan repeats the first one's group and slot arithmetic, now over
                    // only the event nodes the walk did not reach.
                    val indexC = metaC.size - 2
                    if (indexC >= 0) {
                        var group = 0
                        while (true) {
                            var wordC = metaC[group]
                            val activeC = (((wordC.inv() shl 7) and wordC) and -0x7f7f7f7f7f7f7f80L) != -9187201950435737472L
                            if (activeC) {
                                val bitsC = 8 - (((group - indexC).inv() ushr 31))
                                var k = 0
                                while (k < bitsC) {
                                    if ((wordC and 0xffL) < 128L) {
                                        val nodeC = slotsC[(group shl 3) + k] as DeleteEntryContinuation
                                        nodeC.onFocusEvent(z_2.Inactive)
                                    }
                                    wordC = wordC shr 8
                                    k = k + 1
                                }
                                if (bitsC != 8) break
                            }
                            if (group == indexC) break
                            group = group + 1
                        }
                    }
                }
                // Owner focus is dropped when nothing is active or the root ended up inactive.
                if (anchorNode.activeTargetNode() == null || anchorNode.rootNode.focusState() == z_2.Inactive) {
                    anchorNode.clearOwnerFocus()
                }
                // Both lists are emptied and the flag is reset so a later change can schedule a
                // fresh pass.
                listA.clear()
                listB.clear()
                r.invalidationScheduled = false
            }
            1 -> {
                val p0 = receiver as ConnectionService
                // The coroutine scope is cancelled before the pool and helper are closed. The
                // helper may be null, in which case it is skipped.
                p0.coroutineScope.cancel()
                // tracker runs after the scope is cancelled and before anything is closed; its
                // result is not used.
                p0.tracker()
                val connectionManager = p0.connectionManager
                // An exception from pool.close propagates, so the helper is then left unclosed.
                connectionManager.pool.close()
                connectionManager.helper?.close()
            }
            2 -> {
                // Kind 2 only casts receiver to h_2 and calls b1 on it.
                val p0 = receiver as h_2
                p0.b1()
            }
        }
    }
}
