package app.node;

import kotlin.jvm.functions.Function2;

/** The type the decompiled layout code declares an Updater setter of ComposeUiNode (node, value) with. */
public interface ComposerSetter extends Function2, app.ui.node.NodeSetter, node.NodeSetter {
}
