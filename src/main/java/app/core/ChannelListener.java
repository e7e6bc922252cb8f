/*
 * Remember listener that asks its owner to refresh both when it enters and when it leaves;
 * abandonment does nothing.
 */
package app.core;

public final class ChannelListener implements RememberListener {
    public final ListenerOwner owner;

    public ChannelListener(ListenerOwner owner) {
        this.owner = owner;
    }

    @Override
    public final void onEnter() {
        this.owner.refresh();
    }

    @Override
    public final void onLeave() {
        this.owner.refresh();
    }

    @Override
    public final void onAbandon() {
    }
}
