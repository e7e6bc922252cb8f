/*
 * Gives the inherited static fields of ComposeNodeSetters a second class name.
 */
package app.node;

/** ComposeNodeSetters under the name ComposeUiNodeFactories (its fields are ComposeNodeSetters'). */
public final class ComposeUiNodeFactories extends ComposeNodeSetters {
    private ComposeUiNodeFactories() {
    }
}
