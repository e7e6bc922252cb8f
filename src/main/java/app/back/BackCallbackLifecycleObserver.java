/*
 * Drives a BackCallbackImpl from lifecycle events: ON_START enables it, ON_STOP disables it, and
 * ON_DESTROY removes the callback and unregisters this observer. close() only unregisters the
 * observer and leaves the callback registered with its current enabled state.
 */
package app.back;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

public final class BackCallbackLifecycleObserver implements LifecycleEventObserver, AutoCloseable {
    public final BackCallbackImpl callback;

    public final Lifecycle lifecycle;

    public BackCallbackLifecycleObserver(BackCallbackImpl backCallback, OnBackDispatcher onBackDispatcher, Lifecycle lifecycle) {
        this.callback = backCallback;
        this.lifecycle = lifecycle;
    }

    @Override
    public final void close() {
        lifecycle.removeObserver(this);
    }

    @Override
    public final void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {

        Lifecycle.Event derp = Lifecycle.Event.ON_START;


        BackCallbackImpl back = callback;
        if (event == derp) {
            back.setEnabled(true);
        } else if (event == Lifecycle.Event.ON_STOP) {
            back.setEnabled(false);
        }
        // This check stands apart from the start/stop chain. After a destroy, the observer has
        // removed itself and receives no further events.
        if (event == Lifecycle.Event.ON_DESTROY) {
            back.remove();
            lifecycle.removeObserver(this);
        }
    }
}
