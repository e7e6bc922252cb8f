package app.node;

import kotlin.jvm.functions.Function0;

/** The type the decompiled layout code declares ComposeUiNode's constructor (the node factory) with. */
public interface ComposeNode extends Function0 {
}
