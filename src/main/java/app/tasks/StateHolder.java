/*
 * Mutable FlowUtils subclass holding an enabled flag, a timestamp and a pointer change.
 */
package app.tasks;

import androidx.compose.ui.input.pointer.PointerInputChange;

public final class StateHolder extends FlowUtils {
    public boolean enabled;
    public long timestamp;
    public PointerInputChange payload;
}
