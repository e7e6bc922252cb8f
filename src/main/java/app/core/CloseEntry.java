/*
 * Queued request that makes applyPending remove a channel from the broadcaster's registry.
 */
package app.core;

import kotlinx.coroutines.channels.SendChannel;

public final class CloseEntry implements ChannelEntry {
    public final SendChannel channel;

    public CloseEntry(SendChannel channel) {
        this.channel = channel;
    }
}
