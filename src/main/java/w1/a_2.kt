package w1

import androidx.compose.runtime.Composer
import app.core.ComposerKt

/** R8-merged layout helper: sets the node's composite key hash, then runs the node hook. */
object a_2 {
    @JvmStatic fun f(hash: Int, composer: Composer, setHash: Function2<*, *, *>, applier: Composer, hook: Function1<*, *>) {
        ComposerKt.set(composer, hash, setHash)
        ComposerKt.apply(applier, hook)
    }
}
