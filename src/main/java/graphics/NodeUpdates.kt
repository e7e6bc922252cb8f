/*
 * Forwards its five arguments unchanged to KeyHashUpdater.update and returns its result, adding no
 * logic.
 */
package graphics

import app.compose.nodes.KeyHashUpdater
import app.core.Composer

/** KeyHashUpdater's key-hash set and node hook under the name NodeUpdates. */
object NodeUpdates {
    @JvmStatic fun setKeyHash(hash: Int, composer: Composer, setKeyHash: Function2<*, *, *>, hookComposer: Composer, hook: Function1<*, *>) =
        KeyHashUpdater.update(hash, composer, setKeyHash, hookComposer, hook)
}
