/*
 * Lazily supplies a value from an EditorHolder, with behaviour chosen by kind. Kind 0 returns the
 * holder's current value. Every other kind computes the bounds of the holder's focus target from
 * its focus state, or returns null when the target is detached, inactive in the relevant way or no
 * active target exists.
 */
package app.tasks;

import app.ui.manga.FocusOwner;
import app.ui.manga.FocusTarget;
import app.ui.manga.ThrowableFormatter;
import app.ui.manga.ToggleState;
import geometry.Rect2;
import kotlin.jvm.functions.Function0;
import modifier.Node2;
import node.NodeChain;
import okio.a_2;
import platform.OwnerView;

public final class LazyProvider implements Function0 {
    /**
     * 0 returns owner.current; any other value computes focus bounds.
     */
    public final int kind;
    public final EditorHolder owner;

    public LazyProvider(EditorHolder owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                return owner.current;

            // Bounds of the focused target, or null when the node is not attached
            default:
                ThrowableFormatter target = owner.focusTarget;
                Rect2 bounds = null;

                // Only an attached node is queried; a detached node yields null bounds.
                if (((Node2) target).node.isAttached) {
                    ToggleState state = ((FocusTarget) target).getFocusState();
                    int ordinal = state.ordinal();
                    switch (ordinal) {
                        case 0:
                        case 1:
                        case 2:
                            // In the active state the target measures itself. Otherwise the active
                            // target is found through the owner's focus owner and measured against
                            // this target's bounds, leaving null if none is active.
                            if (state.isActive()) {
                                bounds = ((FocusTarget) target).computeBounds(null);
                            } else {
                                FocusTarget focused = ((FocusOwner) ((OwnerView) NodeChain.requireOwner(target)).getFocusOwner()).findActive();
                                if (focused != null) {
                                    bounds = focused.computeBounds(NodeChain.boundsOf(target));
                                }
                            }
                            break;
                        // Ordinal 3 leaves bounds null.
                        case 3:
                            break;
                        default:
                            a_2.o();
                            bounds = null;
                            break;
                    }
                }

                return bounds;
        }
    }
}
