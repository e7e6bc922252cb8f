package app.node;

import kotlin.jvm.functions.Function0;

/** The node factory's type under the name NodeFactory (see NodeConstructor). */
public interface NodeFactory extends Function0 {
}
