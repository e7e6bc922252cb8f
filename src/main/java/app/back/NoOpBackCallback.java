/*
 * Enabled-state callback that ignores enabled changes; OnBackDispatcher registers one when it is
 * constructed.
 */
package app.back;

import app.backcompat.EnabledCallbackBase;

public final class NoOpBackCallback extends EnabledCallbackBase {
    @Override
    public final void onEnabledChanged(boolean bl) {
    }
}
