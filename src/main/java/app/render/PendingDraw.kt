/*
 * Holds one pending draw request for a Paint node and hands its geometry to a callback. emit
 * builds a RenderKey only when the node's layout is placed, first mapping the position through the
 * outer coordinator if that coordinator is not the node's own. Requests are chained through next,
 * either under a slot key in owner.entries or in the separate owner.pending list. remove unlinks
 * this request from whichever chain holds it, and clears next so the removed request keeps no link
 * into the chain.
 */
package app.render

import app.work4.ChapterUtils
import app.tasks.DispatchFunction
import layout.EnrichedRecommendations
import layout.NodeChain
import node.Paint
import platform.FetchExecutor

class PendingDraw(
    val owner: AnilistLinkAction,
    val slot: Int,
    val paint: Paint,
    val callback: DispatchFunction
) {
    var next: PendingDraw? = null
    var lastSeen: Long = 0
    var lastFrame: Long = 0
    /**
     * Starts at Long.MIN_VALUE, below every real timestamp.
     */
    var expiry: Long = Long.MIN_VALUE

    fun emit(timeStamp: Long, duration: Long, left: Long, top: Long, coords: FloatArray?) {
        val key = owner.flags
        val node = paint
        val spec = NodeChain.coordinatorOf(node, 2)
        val lyt = NodeChain.layoutNodeOf(node)
        // An unplaced layout gives no key, so the callback is not called.
        val placed = lyt.isPlaced()
        val rend = lyt.nodes
        val rec = if (!placed) null else {
            if (rend.outer !== spec) {
                // The integer position is turned into a float offset and mapped through the outer coordinator
                val x = (timeStamp shr 32).toInt().toFloat().toRawBits().toLong()
                val packed = ((timeStamp and 0xFFFFFFFFL).toInt().toFloat().toRawBits().toLong() and 0xFFFFFFFFL) or
                    (x shl 32)
                // The result keeps the two 32-bit halves apart: a mapped position of (10, 20) with
                // a size of (100, 50) gives a duration of (110, 70), so duration holds the far
                // corner.
                val size = spec.size
                val outer = rend.outer
                val position = ChapterUtils.round(outer.localPositionOf(spec, packed))
                RenderKey(
                    timeStamp = position,
                    duration = (
                        (0xFFFFFFFFL and ((position and 0xFFFFFFFFL).toInt() + (size and 0xFFFFFFFFL).toInt()).toLong()) or
                        (((position shr 32).toInt() + (size shr 32).toInt()).toLong() shl 32)
                    ),
                    left = left,
                    top = top,
                    flags = key,
                    coords = coords,
                    paint = node
                )
            } else {
                RenderKey(timeStamp, duration, left, top, key, coords, node)
            }
        }
        rec?.let { callback.invoke(it) }
    }

    fun remove() {
        val a = owner.entries
        val s = slot
        // The head stored under this slot is the start of a chain linked through next.
        val head = a.get(s) as PendingDraw?
        if (head != null) {
            // When this request is the head, its successor takes over the slot; with no successor
            // the slot is removed and, if the node is still attached, its rect is marked changed.
            if (head == this) {
                val second = next
                next = null
                if (second != null) {
                    val n = a.findInsertIndex(s)
                    val t = a.values[n]
                    a.keys[n] = s
                    a.values[n] = second
                } else {
                    a.remove(s)
                    val node = NodeChain.layoutNodeOf(paint.node)
                    if (node.isAttached) {
                        (EnrichedRecommendations.requireOwner(node) as FetchExecutor)
                            .getRectManager().rects.markChanged(node.id, false)
                    }
                }
                return
            }
            // The head is written back under the same slot, and the chain is then walked to unlink
            // this request from its predecessor.
            val n = a.findInsertIndex(s)
            val t = a.values[n]
            a.keys[n] = s
            a.values[n] = head
            var curr: PendingDraw = head
            var nextp = head.next
            while (nextp != null) {
                if (nextp == this) {
                    curr.next = next
                    next = null
                    return
                }
                curr = nextp
                nextp = nextp.next
            }
        }
        // Reached when the slot chain is empty or does not hold this request, so the owner's
        // pending list is searched as well.
        val prev = owner.pending
        if (prev == this) {
            owner.pending = next
            next = null
            return
        }
        var last: PendingDraw? = prev
        var prevp: PendingDraw? = prev?.next
        while (prevp != null) {
            if (prevp == this) {
                last?.next = next
                next = null
                return
            }
            last = prevp
            prevp = prevp.next
        }
    }
}
