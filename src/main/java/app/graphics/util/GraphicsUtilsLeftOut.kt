// First-commit members of app.graphics.util.GraphicsUtils that can't compile, kept out of the build (listed in
// left-out.txt). They are R8-merged copies of library internals over names no file declares: Coil's AsyncImage
// content (imagecompose.AsyncImageRenderer, imagestate.AsyncImageState, imageloader.ImageLoaders,
// ModelEqualityDelegate), foundation's SelectionAdjustment and SelectableInfo anchors (selection.*, text.TextLayout,
// androidx.recyclerview.widget.x_2) and foundation's bringIntoView ancestor walk (relocation.BringIntoViewParent,
// node.DelegatableNodes, nodelambdas.NodeLambda). The built file keeps each of them reduced to a throw; no app path
// reaches them.
package app.graphics.util

import android.content.Context
import androidx.recyclerview.widget.x_2
import collection.MutableVector
import diagnostics.Checks
import imagecompose.AsyncImageRenderer
import imageloader.ImageLoaders
import imagestate.AsyncImageState
import layout.ContentScale
import node.DelegatableNode
import node.DelegatableNodes
import node.DelegatingNode
import node.LayoutNode
import nodelambdas.NodeLambda
import platform.PlatformLocals
import relocation.BringIntoViewParent
import app.core.Composer
import selection.AdjustedAnchorFunction
import selection.AnchorInfo
import selection.CrossStatus
import selection.OffsetAdjustment
import selection.Selection
import selection.SelectionLayout
import text.TextLayout
import text.TextRangePacker
import text.TextRanges
import textbreak.BreakFinder
import textlambdas.TextLambda
import ui.Alignment
import ui.Alignments
import ui.Modifier
import ui.ModifierNode

/**
 * Composes an image for model. It builds an AsyncImageState from the model, the equality delegate
 * read from the composition locals and the ImageLoader for the local Context, then hands it to
 * AsyncImageRenderer.content with the caller's layout arguments. The default transform and a null
 * fill the renderer's extra slots.
 */
fun AsyncImageContent(
    model: Any?,
    contentDescription: String?,
    modifier: Modifier,
    alignment: Alignment?,
    contentScale: ContentScale,
    composer: Composer,
    changed: Int,
    defaults: Int
) {
    // When bit 0x20 of defaults is set, Alignments.DEFAULT is used and the passed alignment is
    // ignored, even if it is non-null.
    val resolvedAlignment = if ((defaults and 0x20) != 0) Alignments.DEFAULT else alignment
    // The loader is looked up from the Context read in this composition. The cast throws
    // ClassCastException if the local holds any other type.
    val imageLoader = ImageLoaders.get(composer.consume(PlatformLocals.localContext) as Context)
    // Re-packs the caller's change flags for the wider parameter list of the renderer.
    val shiftedChanged = changed shl 3
    // This keeps changed's bits 1-6 in place, drops bit 0, and moves bits 7-27 up by three into
    // bits 10-30, which opens a 3-bit gap at bits 7-9. For example, changed 0x81 gives 0x400.
    val innerChanged = (changed and 0x7e) or (shiftedChanged and 0x1c00) or (shiftedChanged and 0xe000) or
        (shiftedChanged and 0x70000) or (shiftedChanged and 0x380000) or (shiftedChanged and 0x1c00000) or
        (shiftedChanged and 0xe000000) or (shiftedChanged and 0x70000000)
    // Shifting down by 3 brings the moved groups back from bits 10-30 to bits 7-27, so 0x400
    // becomes 0x80 again.
    val forwardedChanged = innerChanged shr 3
    // Taken together, the flags passed on are changed's bits 4-30 unchanged with bits 0-3 cleared;
    // for example, changed 0x93 yields 0x90. The final 0 passes no defaults bits to the renderer.
    AsyncImageRenderer.content(
        AsyncImageState(
            model,
            composer.consume(ImageLocals.modelEqualityDelegate) as ModelEqualityDelegate,
            imageLoader
        ),
        contentDescription,
        modifier,
        ImageDefaults.defaultTransform,
        null,
        resolvedAlignment,
        contentScale,
        composer,
        (innerChanged and 0x70) or (forwardedChanged and 0x380) or (forwardedChanged and 0x1c00) or
            (forwardedChanged and 0xe000) or (forwardedChanged and 0x70000) or (forwardedChanged and 0x380000) or
            (forwardedChanged and 0x1c00000) or (forwardedChanged and 0xe000000) or
            ((((changed shr 27) and 0xe) shl 27) and 0x70000000),
        0
    )
}

/**
 * Builds a Selection whose two anchors both come from getHandlePosition on the layout's current
 * info. The anchors differ only in which offset and which boundary half each takes, and the
 * crossed flag is stored with them.
 */
fun getSelectionHandles(
    selectionLayout: SelectionLayout,
    nextSelectable: OffsetAdjustment
): Selection {
    // Only CROSSED counts as crossed; NOT_CROSSED and COLLAPSED both leave the flag false.
    val crossStatus = selectionLayout.crossStatus()
    val info = selectionLayout.currentInfo as x_2
    val isStartHandleCrossed = crossStatus == CrossStatus.CROSSED

    val startHandle = getHandlePosition(info, isStartHandleCrossed, true, nextSelectable)
    val endHandle = getHandlePosition(info, isStartHandleCrossed, false, nextSelectable)

    return Selection(startHandle, endHandle, isStartHandleCrossed)
}

/**
 * Chooses the anchor for the dragged handle. It reuses previousAnchor when the offset has not
 * moved. Otherwise it takes either the lazily computed AdjustedAnchorFunction result or an exact
 * anchor from info.c(currentOffset), depending on the line change, the drag direction and whether
 * the old anchor sat on a word edge.
 */
fun adjustSelectionOffset(
    selectionLayout: SelectionLayout,
    info: x_2,
    previousAnchor: AnchorInfo
): AnchorInfo {
    val endOffset = info.c
    val startOffset = info.b
    val isStartHandle = selectionLayout.isStartHandle
    // isStartHandle decides which of startOffset and endOffset is treated as moving; the other one
    // becomes otherOffset below.
    val currentOffset = if (isStartHandle) startOffset else endOffset
    val textLayout = info.e as TextLayout
    val previousOffset = info.d
    // NONE skips synchronisation because both lazies are used only on the calling thread. Each is
    // computed at most once, and only if a branch below reads it.
    val mode = LazyThreadSafetyMode.NONE
    val currentLine = lazy(mode, TextLambda(info, currentOffset, 1))
    val otherOffset = if (isStartHandle) endOffset else startOffset
    val lazyCachedSelectionPosition =
        lazy(mode, AdjustedAnchorFunction(info, currentOffset, otherOffset, selectionLayout, currentLine))

    // An anchor whose selectableId is not 1 skips all reuse and takes the adjusted position
    // straight away.
    if (1L != previousAnchor.selectableId) {
        return lazyCachedSelectionPosition.value as AnchorInfo
    }
    if (currentOffset == previousOffset) {
        return previousAnchor
    }
    // Lines are compared rather than offsets, so moving onto a different line always takes the
    // adjusted position.
    val previousLine = textLayout.paragraphs.lineForOffset(previousOffset)
    if ((currentLine.value as Number).toInt() != previousLine) {
        return lazyCachedSelectionPosition.value as AnchorInfo
    }
    val anchorOffset = previousAnchor.offset
    // wordBoundary packs two offsets, one in the high 32 bits and one in the low 32 bits, and the
    // test below unpacks both.
    val wordBoundary = textLayout.wordBoundary(anchorOffset)
    // The handle moved towards the other handle (or there was no previous offset).
    if (previousOffset == -1 ||
        currentOffset != previousOffset &&
        (if (isStartHandle xor ((if (startOffset < endOffset) CrossStatus.NOT_CROSSED
            else if (startOffset > endOffset) CrossStatus.CROSSED
            else CrossStatus.COLLAPSED) == CrossStatus.CROSSED)
        ) currentOffset < previousOffset else currentOffset > previousOffset)
    ) {
        // Reached when the handle moved in the direction that the handle side and the crossed
        // state select. For example, with start 5 and end 9 (not crossed), a start handle moving
        // from 7 to 6 is getting smaller, so it enters here.
        val rangeMarker = TextRanges.marker
        // If the old anchor offset lies on neither edge of its word, the handle anchors at exactly
        // currentOffset. Only an anchor already on a word edge keeps the adjusted position.
        if (anchorOffset != (wordBoundary shr 32).toInt() && anchorOffset != (wordBoundary and 0xffffffffL).toInt()) {
            return info.c(currentOffset)
        }
        return lazyCachedSelectionPosition.value as AnchorInfo
    }
    // A move in the other direction anchors at the exact offset without adjustment.
    return info.c(currentOffset)
}

/**
 * Anchors one handle at a boundary around its offset. Mode 0 takes BreakFinder's preceding and
 * following breaks in the text; any other mode takes the layout's word boundary. The handle side
 * and the crossed flag then choose which packed half becomes the new offset.
 */
fun getHandlePosition(
    info: x_2,
    isStartHandleCrossed: Boolean,
    isStartHandle: Boolean,
    nextSelectable: OffsetAdjustment
): AnchorInfo {
    val mappedOffset = if (isStartHandle) info.b else info.c

    val range: Long = when (nextSelectable.mode) {
        0 -> {
            val text = (info.e as TextLayout).input.text.content
            TextRangePacker.pack(BreakFinder.precedingBreak(text, mappedOffset), BreakFinder.followingBreak(text, mappedOffset))
        }
        else -> {
            (info.e as TextLayout).wordBoundary(mappedOffset)
        }
    }
    val edge: Long
    // The high half is used when exactly one of the two flags is true, which means an uncrossed
    // start handle or a crossed end handle. For example, with high 4 and low 11, an uncrossed
    // start handle gets 4 and an uncrossed end handle gets 11.
    if (isStartHandleCrossed xor isStartHandle) {
        val rangeMarker = TextRanges.marker
        edge = range shr 32
    } else {
        val rangeMarker = TextRanges.marker
        edge = 0xffffffffL and range
    }
    return info.c(edge.toInt())
}

// Walks up the ancestors to the nearest bring-into-view parent and asks it to show the node.
suspend fun visitAncestorsSuspending(node: DelegatableNode, function: Function0<*>) {
    // The cast throws if node is not a ModifierNode. An unattached node returns at once and
    // nothing is requested.
    val modifierNode = node as ModifierNode
    val attached = modifierNode.node.isAttached
    if (!attached) return
    if (!attached) {
        Checks.illegalState("visitAncestors called on an unattached node")
    }

    // The search begins at the node's parent in its own chain, so the node itself is never a
    // candidate.
    var current: ModifierNode? = modifierNode.node.parent
    var layoutNode: LayoutNode? = DelegatableNodes.requireLayoutNode(node)
    var found: ModifierNode? = null
    search@ while (true) {
        found = null
        if (layoutNode == null) {
            break
        }
        // A layout node whose head lacks bit 0x80000 in aggregateChildKindSet is skipped as a
        // whole, without walking its chain.
        if ((layoutNode.nodes.head.aggregateChildKindSet and 0x80000) != 0) {
            while (current != null) {
                // Only nodes with bit 0x80000 in kindSet are examined; all others are stepped over
                // through parent.
                if ((current.kindSet and 0x80000) != 0) {
                    found = current
                    var orderedList: MutableVector<ModifierNode>? = null
                    while (found != null) {
                        // The first examined node that is a BringIntoViewParent ends the whole
                        // search and stays in found.
                        if (found is BringIntoViewParent) {
                            break@search
                        }
                        // A delegating node's delegates are scanned through their child links. A
                        // single match is descended into directly, while two or more matches are
                        // queued in orderedList and popped one at a time.
                        if ((found.kindSet and 0x80000) != 0 && found is DelegatingNode) {
                            var child: ModifierNode? = found.delegate
                            var count = 0
                            while (child != null) {
                                if ((child.kindSet and 0x80000) != 0) {
                                    if (++count == 1) {
                                        found = child
                                    } else {
                                        if (orderedList == null) {
                                            // The queue is created only when a second match
                                            // appears, with room for 16 entries.
                                            orderedList = MutableVector(arrayOfNulls<ModifierNode>(16))
                                        }
                                        if (found != null) {
                                            orderedList.add(found)
                                            found = null
                                        }
                                        orderedList.add(child)
                                    }
                                }
                                child = child.child
                            }
                            // With exactly one match, found already points at it, so the loop
                            // tests it without popping.
                            if (count == 1) {
                                continue
                            }
                        }
                        // The inner loop keeps going only while pop yields another node.
                        found = DelegatableNodes.pop(orderedList)
                    }
                }
                // After a node that yields no parent, the walk moves one step up the current
                // chain.
                current = current.parent
            }
        }
        // Once this layout node is exhausted, the walk resumes at the tail of its parent's chain.
        // With no parent, current becomes null and the next pass breaks with found null.
        layoutNode = layoutNode.parentNode()
        if (layoutNode != null) {
            val chain = layoutNode.nodes
            if (chain != null) {
                current = chain.tail
                continue
            }
        }
        current = null
    }
    // When no BringIntoViewParent ancestor exists, nothing is requested and the function returns.
    val parent = found as BringIntoViewParent? ?: return
    val owner = DelegatableNodes.requireOwner(node)
    // The found parent receives the node's owner, with function wrapped in NodeLambda kind 5
    // together with that same owner.
    parent.bringChildIntoView(owner, NodeLambda(5, function, owner))
}

/**
 * Builds a new anchor at offset that keeps anchor's selectableId and takes the text direction the
 * layout reports at that offset.
 */
fun anchorAtOffset(anchor: AnchorInfo, info: x_2, offset: Int): AnchorInfo {
    val direction = (info.e as TextLayout).directionAt(offset)
    val selectableId = anchor.selectableId
    return AnchorInfo(direction, offset, selectableId)
}
