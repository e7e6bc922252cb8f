package app.node;

import kotlin.jvm.functions.Function0;

/** The type the decompiled layout code declares ComposeUiNode's constructor (the node factory) with; also NodeConstructor and NodeFactory. */
public interface ComposeNode extends NodeConstructor, NodeFactory {
}
