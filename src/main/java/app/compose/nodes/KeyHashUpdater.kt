/*
 * Runs two layout-node updates in a fixed order: the composite key hash is set first, then the
 * node's init hook runs. Both entry points do the same work.
 */
package app.compose.nodes

import androidx.compose.runtime.Composer
import app.core.ComposerKt

/** Updater's compositeKeyHash set followed by the node's apply hook (ComposeUiNode's setters), as the callers run them. */
object KeyHashUpdater {
    @JvmStatic fun update(hash: Int, composer: Composer, setKeyHash: Function2<*, *, *>, hookComposer: Composer, hook: Function1<*, *>) {
        // The hash goes through ComposerKt.set with setKeyHash as the setter before the hook sees
        // the node.
        ComposerKt.set(composer, hash, setKeyHash)
        // The hook runs on hookComposer, which can be a different composer from the one that set
        // the hash.
        ComposerKt.initNode(hookComposer, hook)
    }

    /** The same under the name SettingsSectionLambda's AniList column calls (as NodeUpdates). */
    @JvmStatic fun updateKeyHash(hash: Int, composer: Composer, setKeyHash: Function2<*, *, *>, hookComposer: Composer, hook: Function1<*, *>) =
        update(hash, composer, setKeyHash, hookComposer, hook)
}
