/*
 * Forwards the hash, both composers, the setter and the hook unchanged to
 * KeyHashes.setCompositeKeyHash and returns whatever it returns.
 */
package app.ui.compose

import androidx.compose.runtime.Composer
import app.keys.KeyHashes

/** KeyHashes.setCompositeKeyHash (the key hash set, then the node hook) under the name KeyHash.update. */
object KeyHash {
    @JvmStatic fun update(hash: Int, composer: Composer, setter: Function2<*, *, *>, hookComposer: Composer, hook: Function1<*, *>) =
        KeyHashes.setCompositeKeyHash(hash, composer, setter, hookComposer, hook)
}
