/*
 * Holds a mutable map that LinkedHashMap keeps in key insertion order.
 */
package r6

/** coil3's Extras.Builder under its R8 name: a is its map of values by key, copied into the request when it is built. */
class h_2 {
    @JvmField val a: MutableMap<g4.e_2<*>, Any?> = LinkedHashMap()
}
