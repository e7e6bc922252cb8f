/*
 * Exposes the ComposeUiNode.Companion instance as a static field; the class itself cannot be
 * instantiated.
 */
package t2;

import androidx.compose.ui.node.ComposeUiNode;

/** ComposeUiNode.Companion under its obfuscated name (b is the instance). */
public final class i_2 {
    public static final ComposeUiNode.Companion b = ComposeUiNode.Companion;

    private i_2() {
    }
}
