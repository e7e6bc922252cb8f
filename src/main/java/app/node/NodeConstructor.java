package app.node;

import kotlin.jvm.functions.Function0;

/** The node factory's type under the names NodeConstructor and NodeFactory (ComposeNode is both). */
public interface NodeConstructor extends Function0 {
}
