/*
 * Another class name for the static fields of ComposeNodeSetters; it cannot be instantiated from
 * outside.
 */
package app.node;

/** ComposeNodeSetters under the name NodeSetters (its fields are ComposeNodeSetters'). */
public final class NodeSetters extends ComposeNodeSetters {
    private NodeSetters() {
    }
}
