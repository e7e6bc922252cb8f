/*
 * Runs two composer updates in a fixed order: the setter stores hash through the first composer,
 * then hook is applied through the second.
 */
package app.keys

import androidx.compose.runtime.Composer
import app.core.ComposerKt

/** The node's composite key hash set through Updater, then the per-pass node hook (the two steps R8 merged). */
object KeyHashes {
    @JvmStatic fun setCompositeKeyHash(hash: Int, composer: Composer, setter: Function2<*, *, *>, hookComposer: Composer, hook: Function1<*, *>) {
        ComposerKt.set(composer, hash, setter)
        ComposerKt.apply(hookComposer, hook)
    }
}
