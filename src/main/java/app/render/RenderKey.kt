/*
 * Immutable record of one emitted draw: two packed position values, two offsets, the owner flags,
 * optional coordinates and the Paint node. Equality and hashing are defined field by field, so
 * equal keys can be compared or used as map and set keys.
 */
package app.render

import collections.unsigned.a_2
import node.Paint
import unit.IntOffsets

class RenderKey(
    val timeStamp: Long,
    val duration: Long,
    val left: Long,
    val top: Long,
    val flags: Long,
    val coords: FloatArray?,
    val paint: Paint
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as RenderKey

        if (timeStamp != other.timeStamp) return false
        if (duration != other.duration) return false
        if (flags != other.flags) return false
        // The offsets are compared through IntOffsets.areEqual, not with !=.
        if (!IntOffsets.areEqual(left, other.left)) return false
        if (!IntOffsets.areEqual(top, other.top)) return false
        // The arrays are compared by reference, not by content
        if (coords != other.coords) return false
        if (paint != other.paint) return false

        return true
    }

    /**
     * Content hashing of coords agrees with equals, because arrays that are the same reference
     * always have equal content hashes.
     */
    override fun hashCode(): Int {
        var result = timeStamp.hashCode() * 31
        result = a_2.f(result, duration, 31)
        result = a_2.f(result, flags, 31)
        result = a_2.f(result, left, 31)
        result = a_2.f(result, top, 31)
        result = (result + (coords?.contentHashCode() ?: 0)) * 31
        // The paint hash is added last, without a further multiply.
        return paint.hashCode() + result
    }
}
