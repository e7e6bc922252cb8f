/*
 * Holds byte-array helpers for concatenation, CMAC block doubling and xor, an app-op aware
 * permission check, a lazily cached vector icon, query-string parsing and a resolver-to-future
 * adapter. The functions do not call one another, except that xorEqualLength delegates to
 * xorRange. The only shared state is cachedLibraryBooksIcon, which getLibraryBooksIcon fills on
 * its first call and returns on every call after that.
 */
@file:JvmName("GraphicsUtils")

package app.graphics.util

import android.app.AppOpsManager
import android.content.Context
import android.os.Binder
import android.os.Process
import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.concurrent.futures.CallbackToFutureAdapter.Resolver
import c2.s0_2 as SolidColor
import c2.u_2 as Colors
import com.google.common.util.concurrent.ListenableFuture
import java.net.URLDecoder
import java.nio.ByteBuffer
import java.nio.charset.StandardCharsets
import kotlin.collections.b_2
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.node.DelegatableNode
import a0.a_2 as PathBuilder
import app.core.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import h2.e_2 as ImageVectorBuilder
import h2.i0_2 as VectorPaths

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
    throw IllegalStateException("library-copy branch: coil AsyncImage")
}

/**
 * Set by getLibraryBooksIcon after its first build and returned unchanged by later calls.
 */
var cachedLibraryBooksIcon: ImageVector? = null

fun getSelectionHandles(
    selectionLayout: Any,
    nextSelectable: Any
): Any {
    throw IllegalStateException("library-copy branch: compose foundation SelectionAdjustment")
}

fun adjustSelectionOffset(
    selectionLayout: Any,
    info: Any,
    previousAnchor: Any
): Any {
    throw IllegalStateException("library-copy branch: compose foundation SelectionAdjustment")
}

fun getHandlePosition(
    info: Any,
    isStartHandleCrossed: Boolean,
    isStartHandle: Boolean,
    nextSelectable: Any
): Any {
    throw IllegalStateException("library-copy branch: compose foundation SelectionAdjustment")
}

// Walks up the ancestors to the nearest bring-into-view parent and asks it to show the node.
suspend fun visitAncestorsSuspending(node: DelegatableNode, function: Function0<*>) {
    throw IllegalStateException("library-copy branch: compose foundation bringIntoView")
}

fun anchorAtOffset(anchor: Any, info: Any, offset: Int): Any {
    throw IllegalStateException("library-copy branch: compose foundation SelectableInfo")
}

/**
 * Returns 0 when granted, -1 when the permission check fails or no package can be found for this
 * uid, and -2 when the permission is held but its app-op mode is not 0. A permission with no
 * matching app-op counts as granted once checkPermission passes.
 */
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
                // When the context has no package name, the first package registered for this uid
                // is used instead.
                packageName = packagesForUid[0]
            }
            val uid = Process.myUid()
            val packageName2 = context.packageName
            val mode: Int
            // uid and myUid both come from Process.myUid(), so only the package-name match picks
            // the branch, and a package found through the fallback above always takes the proxy-op
            // path.
            if (uid == myUid && packageName2 == packageName) {
                val service = context.getSystemService(AppOpsManager::class.java)
                val callingUid = Binder.getCallingUid()
                // A missing AppOpsManager is treated as mode 1, which makes the function return
                // -2.
                var checkOpNoThrow = if (service == null) 1 else service.checkOpNoThrow(op, callingUid, packageName)
                // Both the calling uid and this process's own uid with opPackageName must report
                // mode 0. The second check runs only when the first passes.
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
    // Sums the sizes before allocating and returns null if the total would pass Int.MAX_VALUE. For
    // example, sizes Int.MAX_VALUE-1 and 2 fail because Int.MAX_VALUE-1 > Int.MAX_VALUE-2. A null
    // element throws, and no arguments yield an empty array.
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
    // Shifts the 16 bytes left by one bit as a single big-endian number. Any other size returns
    // null.
    if (block.size == 16) {
        val result = ByteArray(16)
        for (i in 0..15) {
            // The mask removes the bits that sign extension sets when a negative byte is widened
            // to Int.
            var x = block[i].toInt() shl 1 and 0xfe
            result[i] = x.toByte()
            // Carry bit if necessary
            if (i < 15) {
                // Moves the top bit of the next byte into bit 0 of this one, so bits carry across
                // byte boundaries.
                x = (block[i + 1].toInt() shr 7 and 1).toByte().toInt() or
                        x
                result[i] = x.toByte()
            }
        }
        // 0x87 is the reduction term of x^128 + x^7 + x^2 + x + 1
        result[15] = ((block[0].toInt() shr 7 and 0x87).toByte().toInt() xor result[15].toInt()).toByte()
        // The reduction term is applied before returning. When block[0] is negative, shr 7 yields
        // -1, so the mask leaves 0x87 to xor into the last byte; otherwise it leaves 0.
        return result
    } else {
        okio.a_2.u("value must be a block.")
        return null
    }
}

/**
 * The resolver's attachCompleter runs inside getFuture, and the returned future finishes when the
 * completer it was handed is set.
 */
fun <T> Resolver<T>.executeWithResult(): ListenableFuture<T> {
    return CallbackToFutureAdapter.getFuture(this)
}

/**
 * Returns a 24x24 autoMirrored "Library Books" icon.
 */
fun getLibraryBooksIcon(): ImageVector {
    val cached = cachedLibraryBooksIcon
    if (cached != null) return cached

    // Both the size and the viewport are 24 units, and the autoMirrored flag is true.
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

    // Draws three subpaths: an L-shaped back page edge, a book outline with rounded corners, and
    // three text bars. For example, curveToRelative(0f, 1.1f, 0.9f, 2f, 2f, 2f) rounds the corner
    // from (2,20) to (4,22).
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
    // Each bar is a closed rectangle. This one spans x 9 to 19 and y 9 to 11.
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
    // All subpaths go into one path with a single solid fill.
    ImageVectorBuilder.addPath(builder, path.nodes as ArrayList<*>, fill)

    return builder.build().also { cachedLibraryBooksIcon = it }
}

fun parseQueryString(
    queryString: String
): Map<String, String> {
    // A blank or whitespace-only string yields an empty map without being split.
    if (queryString.isBlank()) return emptyMap()

    return queryString.split(
        delimiters = *charArrayOf('&'),
        limit = 0
    )
        .mapNotNull { part ->
            val pair = part.split(
                delimiters = *charArrayOf('='),
                limit = 2
            )
            // Each piece splits only at its first '=', so "a=b=c" maps a to "b=c". Pieces without
            // '=', including the empty ones from "&&", are dropped. Both halves are URL-decoded as
            // UTF-8, which turns '+' into a space. For repeated keys, toMap keeps the last value.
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
    // Writes nothing unless every buffer has at least len bytes remaining. On success, each get
    // and put advances that buffer's position by one.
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
    // The check compares size - len with the offset instead of computing offset + len, which
    // avoids Int overflow. For example, a left array of size 8 with len 4 and offsetleft 5 fails
    // because 4 < 5 and returns null.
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
    // A null y throws, and mismatched lengths return null before xorRange runs.
    if (x.size != y!!.size) {
        okio.a_2.u("The lengths of x and y should match.")
        return null
    }
    return xorRange(x, 0, y, 0, x.size)
}
