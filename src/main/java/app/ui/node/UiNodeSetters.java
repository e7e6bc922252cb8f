/*
 * Private constructor: the class only passes on what ComposeNodeSetters declares.
 */
package app.ui.node;

/** app.node.ComposeNodeSetters under the name UiNodeSetters (its fields are ComposeNodeSetters'). */
public final class UiNodeSetters extends app.node.ComposeNodeSetters {
    private UiNodeSetters() {
    }
}
