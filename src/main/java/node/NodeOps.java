/*
 * The same inherited setters under another name; the private constructor prevents instances.
 */
package node;

/** ComposeUiNode's constructor and Updater setters under the name NodeOps (its fields are app.node.ComposeNodeSetters'). */
public final class NodeOps extends app.node.ComposeNodeSetters {
    private NodeOps() {
    }
}
