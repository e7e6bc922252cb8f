/*
 * Exposes ComposeUiNode.Companion under several static field names, all holding the same object.
 */
package app.node;

import androidx.compose.ui.node.ComposeUiNode;

/** ComposeUiNode.Companion under the names the decompiled layout code reads (it only null-checks it). */
public final class ComposeNodeHolder {
    public static final ComposeUiNode.Companion Companion = ComposeUiNode.Companion;
    public static final ComposeUiNode.Companion INSTANCE = Companion, instance = Companion, companion = Companion,
            Constructor = Companion;

    /**
     * Private, so the class only holds static fields.
     */
    private ComposeNodeHolder() {
    }
}
