/*
 * Forwards to w1.a_2: combine goes to its b, and setHash, update and setKeyHash all go to its f
 * with the same arguments, so those three differ only by name.
 */
package hashing

/** w1.a_2 under another name: combine folds a colour into a hash; setHash (setKeyHash, update) sets a node's key hash. */
object HashCombiner {
    /**
     * hash, color and multiplier reach w1.a_2.b in the same order, and its return value is
     * returned unchanged.
     */
    @JvmStatic fun combine(hash: Int, color: Long, multiplier: Int): Int = w1.a_2.b(hash, color, multiplier)
    @JvmStatic fun setHash(hash: Int, composer: androidx.compose.runtime.Composer, setHash: Function2<*, *, *>, applier: androidx.compose.runtime.Composer, hook: Function1<*, *>) =
        w1.a_2.f(hash, composer, setHash, applier, hook)
    @JvmStatic fun update(hash: Int, composer: androidx.compose.runtime.Composer, setHash: Function2<*, *, *>, applier: androidx.compose.runtime.Composer, hook: Function1<*, *>) =
        w1.a_2.f(hash, composer, setHash, applier, hook)
    @JvmStatic fun setKeyHash(hash: Int, composer: androidx.compose.runtime.Composer, setHash: Function2<*, *, *>, applier: androidx.compose.runtime.Composer, hook: Function1<*, *>) =
        w1.a_2.f(hash, composer, setHash, applier, hook)
}
