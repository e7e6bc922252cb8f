/*
 * Forwards back-navigation events from the compat callback base to a ComponentBackDispatcher.
 * Cancel and press events go straight through, while start and progress events are first wrapped
 * in BackEventData. The enabled state given to the base combines the local flag with the
 * dispatcher's own enabled state.
 */
package app.back;

import app.backcompat.BackEvent;
import app.backcompat.CallbackBase;
import app.backcompat.CallbackHost;

public final class BackCallbackImpl extends CallbackBase {
    public boolean enabled;
    public final ComponentBackDispatcher dispatcher;


    public BackCallbackImpl(ComponentBackDispatcher dispatcher, CallbackHost host) {
        // The base starts with the dispatcher's enabled state, even though the local flag starts
        // true; setEnabled reconciles the two later.
        super(host, dispatcher.isEnabled());
        this.dispatcher = dispatcher;
        this.enabled = true;
    }

    @Override
    public final void onCancelled() {
        dispatcher.handleOnBackCancelled();
    }

    @Override
    public final void onPressed() {
        dispatcher.handleOnBackPressed();
    }

    @Override
    public final void onProgressed(BackEvent backEvent) {

        BackEventData data=new BackEventData(backEvent);
        dispatcher.handleOnBackProgressed(data);
    }

    @Override
    public final void onStarted(BackEvent backEvent) {
        backEvent.getClass();

        BackEventData he = new BackEventData(backEvent);
        dispatcher.handleOnBackStarted(he);
    }

    public final void setEnabled(boolean bl) {
        enabled = bl;
        // Both must hold, so setEnabled(true) while dispatcher.isEnabled() is false still passes
        // false to the base.
        setEnabledState(bl && dispatcher.isEnabled());
    }
}
