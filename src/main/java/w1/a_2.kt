/*
 * Static composition helpers: one stores a new interaction source in the composer's remember slot,
 * one sets a node's key hash and then applies a hook, and one folds a colour into a running hash.
 */
package w1

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.Composer
import app.core.ComposerKt

/**
 * R8-merged helpers: f sets the node's composite key hash, then runs the node hook; b folds a color into a
 * hash; d makes the MutableInteractionSource for an empty remember slot and stores it there.
 */
object a_2 {
    /**
     * The same instance is stored and returned, so the caller uses the object the composer keeps
     * for later recompositions.
     */
    @JvmStatic fun d(composer: Composer): MutableInteractionSource =
        MutableInteractionSource().also { composer.updateRememberedValue(it) }

    @JvmStatic fun f(hash: Int, composer: Composer, setHash: Function2<*, *, *>, applier: Composer, hook: Function1<*, *>) {
        // The hash is set on composer first; the hook then runs on applier, which may be a
        // different composer object.
        ComposerKt.set(composer, hash, setHash)
        ComposerKt.apply(applier, hook)
    }

    /** (hash + Color.hashCode(color)) * multiplier, as data classes with color fields fold them. */
    @JvmStatic fun b(hash: Int, color: Long, multiplier: Int): Int = (hash + color.hashCode()) * multiplier
}
