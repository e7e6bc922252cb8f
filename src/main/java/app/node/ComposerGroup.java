package app.node;

import kotlin.jvm.functions.Function1;

/** The type the decompiled layout code declares ComposeUiNode's per-pass node hook with. */
public interface ComposerGroup extends Function1, app.ui.node.NodeBlock, node.NodeAction {
}
