/*
 * Holds the setters inherited from ComposeNodeSetters; the private constructor prevents instances.
 */
package node;

/** ComposeUiNode's constructor and Updater setters under the name ComposeNodeOps (its fields are app.node.ComposeNodeSetters'). */
public final class ComposeNodeOps extends app.node.ComposeNodeSetters {
    private ComposeNodeOps() {
    }
}
