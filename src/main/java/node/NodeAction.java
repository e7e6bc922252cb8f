package node;

import kotlin.jvm.functions.Function1;

/** The type the decompiled layout code declares ComposeUiNode's per-pass node hook with, under this package's name (app.node.ComposerGroup). */
public interface NodeAction extends Function1 {
}
