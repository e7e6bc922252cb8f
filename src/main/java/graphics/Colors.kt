/*
 * Identity conversion: the packed value is returned unchanged.
 */
package graphics

/** Color's constructor from a packed value, under the name the library's batch sheet calls (a packed colour stays packed). */
object Colors {
    @JvmStatic fun toColor(value: Long): Long = value
}
