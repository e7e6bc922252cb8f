package app.ui.node;

import kotlin.jvm.functions.Function2;

/** app.node.ComposerSetter (an Updater setter of ComposeUiNode) under the name some decompiled code declares it with. */
public interface NodeSetter extends Function2 {
}
