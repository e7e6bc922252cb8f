/*
 * Exposes ComposeUiNode's companion through a static field on a class that cannot be instantiated.
 */
package app.ui.node;

import androidx.compose.ui.node.ComposeUiNode;

/** ComposeUiNode under the name some decompiled code reads its companion by (it only null-checks it). */
public final class UiNode {
    public static final ComposeUiNode.Companion Companion = ComposeUiNode.Companion;

    private UiNode() {
    }
}
