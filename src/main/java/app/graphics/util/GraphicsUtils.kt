package app.graphics.util

import android.app.AppOpsManager
import android.content.Context
import android.os.Binder
import android.os.Process
import androidx.recyclerview.widget.x_2
import collection.MutableVector
import concurrent.Completer
import concurrent.CompleterFuture
import concurrent.Resolver
import concurrent.SettableFuture
import diagnostics.Checks
import graphics.Colors
import graphics.SolidColor
import imagecompose.AsyncImageRenderer
import imageloader.ImageLoaders
import imagestate.AsyncImageState
import java.net.URLDecoder
import java.nio.ByteBuffer
import java.nio.charset.StandardCharsets
import kotlin.collections.b_2
import layout.ContentScale
import node.DelegatableNode
import node.DelegatableNodes
import node.DelegatingNode
import node.LayoutNode
import nodelambdas.NodeLambda
import path.PathBuilder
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
import androidx.compose.ui.Modifier
import ui.ModifierNode
import vector.ImageVector
import vector.ImageVectorBuilder
import vector.VectorPaths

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
    val resolvedAlignment = if ((defaults and 0x20) != 0) Alignments.DEFAULT else alignment
    val imageLoader = ImageLoaders.get(composer.consume(PlatformLocals.localContext) as Context)
    // Re-packs the caller's change flags for the wider parameter list of the renderer.
    val shiftedChanged = changed shl 3
    val innerChanged = (changed and 0x7e) or (shiftedChanged and 0x1c00) or (shiftedChanged and 0xe000) or
        (shiftedChanged and 0x70000) or (shiftedChanged and 0x380000) or (shiftedChanged and 0x1c00000) or
        (shiftedChanged and 0xe000000) or (shiftedChanged and 0x70000000)
    val forwardedChanged = innerChanged shr 3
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

var cachedLibraryBooksIcon: ImageVector? = null

fun getSelectionHandles(
    selectionLayout: SelectionLayout,
    nextSelectable: OffsetAdjustment
): Selection {
    val crossStatus = selectionLayout.crossStatus()
    val info = selectionLayout.currentInfo as x_2
    val isStartHandleCrossed = crossStatus == CrossStatus.CROSSED

    val startHandle = getHandlePosition(info, isStartHandleCrossed, true, nextSelectable)
    val endHandle = getHandlePosition(info, isStartHandleCrossed, false, nextSelectable)

    return Selection(startHandle, endHandle, isStartHandleCrossed)
}

fun adjustSelectionOffset(
    selectionLayout: SelectionLayout,
    info: x_2,
    previousAnchor: AnchorInfo
): AnchorInfo {
    val endOffset = info.c
    val startOffset = info.b
    val isStartHandle = selectionLayout.isStartHandle
    val currentOffset = if (isStartHandle) startOffset else endOffset
    val textLayout = info.e as TextLayout
    val previousOffset = info.d
    val mode = LazyThreadSafetyMode.NONE
    val currentLine = lazy(mode, TextLambda(info, currentOffset, 1))
    val otherOffset = if (isStartHandle) endOffset else startOffset
    val lazyCachedSelectionPosition =
        lazy(mode, AdjustedAnchorFunction(info, currentOffset, otherOffset, selectionLayout, currentLine))

    if (1L != previousAnchor.selectableId) {
        return lazyCachedSelectionPosition.value as AnchorInfo
    }
    if (currentOffset == previousOffset) {
        return previousAnchor
    }
    val previousLine = textLayout.paragraphs.lineForOffset(previousOffset)
    if ((currentLine.value as Number).toInt() != previousLine) {
        return lazyCachedSelectionPosition.value as AnchorInfo
    }
    val anchorOffset = previousAnchor.offset
    val wordBoundary = textLayout.wordBoundary(anchorOffset)
    // The handle moved towards the other handle (or there was no previous offset).
    if (previousOffset == -1 ||
        currentOffset != previousOffset &&
        (if (isStartHandle xor ((if (startOffset < endOffset) CrossStatus.NOT_CROSSED
            else if (startOffset > endOffset) CrossStatus.CROSSED
            else CrossStatus.COLLAPSED) == CrossStatus.CROSSED)
        ) currentOffset < previousOffset else currentOffset > previousOffset)
    ) {
        val rangeMarker = TextRanges.marker
        if (anchorOffset != (wordBoundary shr 32).toInt() && anchorOffset != (wordBoundary and 0xffffffffL).toInt()) {
            return info.c(currentOffset)
        }
        return lazyCachedSelectionPosition.value as AnchorInfo
    }
    return info.c(currentOffset)
}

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
    val modifierNode = node as ModifierNode
    val attached = modifierNode.node.isAttached
    if (!attached) return
    if (!attached) {
        Checks.illegalState("visitAncestors called on an unattached node")
    }

    var current: ModifierNode? = modifierNode.node.parent
    var layoutNode: LayoutNode? = DelegatableNodes.requireLayoutNode(node)
    var found: ModifierNode? = null
    search@ while (true) {
        found = null
        if (layoutNode == null) {
            break
        }
        if ((layoutNode.nodes.head.aggregateChildKindSet and 0x80000) != 0) {
            while (current != null) {
                if ((current.kindSet and 0x80000) != 0) {
                    found = current
                    var orderedList: MutableVector<ModifierNode>? = null
                    while (found != null) {
                        if (found is BringIntoViewParent) {
                            break@search
                        }
                        if ((found.kindSet and 0x80000) != 0 && found is DelegatingNode) {
                            var child: ModifierNode? = found.delegate
                            var count = 0
                            while (child != null) {
                                if ((child.kindSet and 0x80000) != 0) {
                                    if (++count == 1) {
                                        found = child
                                    } else {
                                        if (orderedList == null) {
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
                            if (count == 1) {
                                continue
                            }
                        }
                        found = DelegatableNodes.pop(orderedList)
                    }
                }
                current = current.parent
            }
        }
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
    val parent = found as BringIntoViewParent? ?: return
    val owner = DelegatableNodes.requireOwner(node)
    parent.bringChildIntoView(owner, NodeLambda(5, function, owner))
}

fun anchorAtOffset(anchor: AnchorInfo, info: x_2, offset: Int): AnchorInfo {
    val direction = (info.e as TextLayout).directionAt(offset)
    val selectableId = anchor.selectableId
    return AnchorInfo(direction, offset, selectableId)
}

fun checkOpPermission(context: Context, operation: String): Int {
    val myPid = Process.myPid()
    val myUid = Process.myUid()
    var packageName: String? = context.packageName
    if (context.checkPermission(operation, myPid, myUid) != -1) {
        val op = AppOpsManager.permissionToOp(operation)
        if (op != null) {
            if (packageName == null) {
                val packagesForUid = context.packageManager.getPackagesForUid(myUid)
                if (packagesForUid == null || packagesForUid.size <= 0) {
                    return -1
                }
                packageName = packagesForUid[0]
            }
            val uid = Process.myUid()
            val packageName2 = context.packageName
            val mode: Int
            if (uid == myUid && packageName2 == packageName) {
                val service = context.getSystemService(AppOpsManager::class.java)
                val callingUid = Binder.getCallingUid()
                var checkOpNoThrow = if (service == null) 1 else service.checkOpNoThrow(op, callingUid, packageName)
                if (checkOpNoThrow == 0) {
                    val opPackageName = context.opPackageName
                    checkOpNoThrow = service?.checkOpNoThrow(op, myUid, opPackageName) ?: 1
                }
                mode = checkOpNoThrow
            } else {
                mode = context.getSystemService(AppOpsManager::class.java)!!.noteProxyOpNoThrow(op, packageName)
            }
            if (mode != 0) {
                return -2
            }
        }
        return 0
    }
    return -1
}

/**
 * Concatenates byte arrays.
 */
fun concatenate(vararg rest: ByteArray?): ByteArray? {
    var totalSize = 0
    for (input in rest) {
        if (totalSize > Int.MAX_VALUE - input!!.size) {
            b_2.i("exceeded size limit")
            return null
        }
        totalSize += input.size
    }
    val output = ByteArray(totalSize)
    var position = 0
    for (input in rest) {
        System.arraycopy(input, 0, output, position, input!!.size)
        position += input.size
    }
    return output
}

/**
 * Multiply block in Cmac. Multiplication and addition is taken modulo x^128 + x^7 + x^2 + x + 1.
 */
fun doubleBlock(block: ByteArray): ByteArray? {
    if (block.size == 16) {
        val result = ByteArray(16)
        for (i in 0..15) {
            var x = block[i].toInt() shl 1 and 0xfe
            result[i] = x.toByte()
            // Carry bit if necessary
            if (i < 15) {
                x = (block[i + 1].toInt() shr 7 and 1).toByte().toInt() or
                        x
                result[i] = x.toByte()
            }
        }
        // 0x87 is the reduction term of x^128 + x^7 + x^2 + x + 1
        result[15] = ((block[0].toInt() shr 7 and 0x87).toByte().toInt() xor result[15].toInt()).toByte()
        return result
    } else {
        okio.a_2.u("value must be a block.")
        return null
    }
}

fun Resolver.executeWithResult(): CompleterFuture {
    val job = Completer()
    job.cancellationFuture = SettableFuture()

    val result = CompleterFuture(job)
    job.future = result
    job.tag = this::class.java

    try {
        val newTask = this.attachCompleter(job)
        if (newTask != null) {
            job.tag = newTask
        }
    } catch (e: Exception) {
        result.delegate.setException(e)
    }
    return result
}

/**
 * Returns a 24x24 autoMirrored "Library Books" icon.
 */
fun getLibraryBooksIcon(): ImageVector {
    val cached = cachedLibraryBooksIcon
    if (cached != null) return cached

    val builder = ImageVectorBuilder(
        "AutoMirrored.Filled.LibraryBooks",
        24.0f,
        24.0f,
        24.0f,
        24.0f,
        0L,
        0,
        true,
        96
    )
    val defaultPath = VectorPaths.EMPTY
    val fill = SolidColor(Colors.DEFAULT_FILL)

    val path = PathBuilder(23, 0.toByte())
    path.moveTo(4f, 6f)
    path.lineTo(2f, 6f)
    path.verticalLineToRelative(14f)
    path.curveToRelative(0f, 1.1f, 0.9f, 2f, 2f, 2f)
    path.horizontalLineToRelative(14f)
    path.verticalLineToRelative(-2f)
    path.lineTo(4f, 20f)
    path.lineTo(4f, 6f)
    path.close()
    path.moveTo(20f, 2f)
    path.lineTo(8f, 2f)
    path.curveToRelative(-1.1f, 0f, -2f, 0.9f, -2f, 2f)
    path.verticalLineToRelative(12f)
    path.curveToRelative(0f, 1.1f, 0.9f, 2f, 2f, 2f)
    path.horizontalLineToRelative(12f)
    path.curveToRelative(1.1f, 0f, 2f, -0.9f, 2f, -2f)
    path.lineTo(22f, 4f)
    path.curveToRelative(0f, -1.1f, -0.9f, -2f, -2f, -2f)
    path.close()
    path.moveTo(19f, 11f)
    path.lineTo(9f, 11f)
    path.lineTo(9f, 9f)
    path.horizontalLineToRelative(10f)
    path.verticalLineToRelative(2f)
    path.close()
    path.moveTo(15f, 15f)
    path.lineTo(9f, 15f)
    path.verticalLineToRelative(-2f)
    path.horizontalLineToRelative(6f)
    path.verticalLineToRelative(2f)
    path.close()
    path.moveTo(19f, 7f)
    path.lineTo(9f, 7f)
    path.lineTo(9f, 5f)
    path.horizontalLineToRelative(10f)
    path.verticalLineToRelative(2f)
    path.close()
    ImageVectorBuilder.addPath(builder, path.nodes as ArrayList<*>, fill)

    return builder.build().also { cachedLibraryBooksIcon = it }
}

fun parseQueryString(
    queryString: String
): Map<String, String> {
    if (queryString.isBlank()) return emptyMap()

    return queryString.split(
        delimiters = *charArrayOf(),
        limit = 0
    )
        .mapNotNull { part ->
            val pair = part.split(
                delimiters = *charArrayOf(),
                limit = 2
            )
            if (pair.size != 2) null
            else Pair(
                URLDecoder.decode(pair[0], StandardCharsets.UTF_8.name()),
                URLDecoder.decode(pair[1], StandardCharsets.UTF_8.name())
            )
        }.toMap()
}

/**
 * Writes [len] bytes of [x] xor [y] into [output], reading and writing from the current positions
 * and advancing all three buffers.
 */
fun xorBuffers(output: ByteBuffer, x: ByteBuffer, y: ByteBuffer, len: Int) {
    if (len >= 0 && x.remaining() >= len && y.remaining() >= len && output.remaining() >= len) {
        for (i in 0 until len) {
            output.put((x.get().toInt() xor y.get().toInt()).toByte())
        }
        return
    }
    okio.a_2.u("That combination of buffers, offsets and length to xor result in out-of-bond accesses.")
}

/**
 * Xors two byte arrays.
 *
 * @param left one of byte array
 * @param offsetleft offset in left
 * @param right another byte array
 * @param offsetright offset in right
 * @param len length to xor
 * @return xor of left and right arrays
 */
fun xorRange(left: ByteArray, offsetleft: Int, right: ByteArray, offsetright: Int, len: Int): ByteArray? {
    if (len < 0 || left.size - len < offsetleft || right.size - len < offsetright) {
        okio.a_2.u("That combination of buffers, offsets and length to xor result in out-of-bond accesses.")
        return null
    }

    val result = ByteArray(len)

    for (i in 0 until len) {
        result[i] = (left[i + offsetleft].toInt() xor right[i + offsetright].toInt()).toByte()
    }

    return result
}

/**
 * Xors two byte arrays of equal length.
 *
 * @param x one of byte array
 * @param y another byte array
 * @return xor of x and y arrays
 */
fun xorEqualLength(x: ByteArray, y: ByteArray?): ByteArray? {
    if (x.size != y!!.size) {
        okio.a_2.u("The lengths of x and y should match.")
        return null
    }
    return xorRange(x, 0, y, 0, x.size)
}
