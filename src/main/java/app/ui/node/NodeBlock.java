package app.ui.node;

import kotlin.jvm.functions.Function1;

/** app.node.ComposerGroup (ComposeUiNode's per-pass node hook) under the name some decompiled code declares it with. */
public interface NodeBlock extends Function1 {
}
