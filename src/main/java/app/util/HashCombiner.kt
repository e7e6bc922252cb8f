/*
 * Passes its five arguments unchanged to w1.a_2.f and returns whatever that call returns.
 */
package app.util

import androidx.compose.runtime.Composer

/** Updater.set of the compound key hash under BackupContent2's name (as w1.a_2.f). */
object HashCombiner {
    @JvmStatic fun updateKeyHash(hash: Int, composer: Composer, setHash: Function2<*, *, *>, applier: Composer, hook: Function1<*, *>) =
        w1.a_2.f(hash, composer, setHash, applier, hook)
}
