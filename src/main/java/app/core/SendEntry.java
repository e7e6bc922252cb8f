/*
 * Queued pair that applyPending files in the registry, with payload as the key and channel as the
 * value.
 */
package app.core;

import kotlinx.coroutines.channels.SendChannel;

public final class SendEntry implements ChannelEntry {
    public final Object payload;
    public final SendChannel channel;

    public SendEntry(SendChannel channel, Object payload) {
        this.payload = payload;
        this.channel = channel;
    }
}
