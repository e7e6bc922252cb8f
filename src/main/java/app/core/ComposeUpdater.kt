/*
 * Forwards to ComposerKt's set and apply helpers through a static object.
 */
package app.core

import androidx.compose.runtime.Composer as RealComposer

/** Updater's set and node hook (ComposerKt) under the name ComposeUpdater. */
object ComposeUpdater {
    /**
     * JvmStatic lets Java call these without ComposeUpdater.INSTANCE.
     */
    @JvmStatic fun set(composer: RealComposer, value: Any?, block: Function2<*, *, *>) = ComposerKt.set(composer, value, block)

    @JvmStatic fun applyUpdate(composer: RealComposer, block: Function1<*, *>) = ComposerKt.apply(composer, block)
}
