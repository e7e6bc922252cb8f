/*
 * Kotlin callers read x and y as properties of the box, while Java calls the static decoders on
 * the raw Long; both routes go through getX and getY.
 */
package ui.density

/**
 * ui.unit's Velocity as the gesture callbacks receive it: its packed value (x in the high 32 bits, y in the low)
 * in a box that Java reads too (packedValue, getX/getY); q_2 and app.core.Velocity name the same box.
 */
class Velocity(@JvmField val packedValue: Long) {
    val x: Float get() = getX(packedValue)
    val y: Float get() = getY(packedValue)

    companion object {
        // shr 32 brings x's bits down and toInt keeps the low word; for y, toInt alone keeps the
        // low word, so 0x3F800000_40000000 gives x 1.0 and y 2.0.
        @JvmStatic fun getX(packed: Long): Float = Float.fromBits((packed shr 32).toInt())
        @JvmStatic fun getY(packed: Long): Float = Float.fromBits(packed.toInt())

        /** The x component (ViewportSyncLambda keeps it alone for a horizontal fling). */
        @JvmStatic fun b(packed: Long): Float = getX(packed)
    }
}
