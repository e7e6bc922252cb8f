/*
 * Keeps a registry that maps payloads to the SendChannels filed under them, and updates it only
 * through a queue of pending entries guarded by the lock field. unregister only appends a
 * CloseEntry. applyPending then drains the queue in order, adding each SendEntry pair and removing
 * closed channels, so no change shows in the registry until applyPending runs. The constructor
 * appends a write observer to Tracer's list while holding Tracer's lock. writerFor caches one
 * DispatchFunction per channel, and dispose clears the queue, that cache and the registry.
 */
package app.core;

import app.back.DelegatingAdapter;
import app.collections.EmptyHolder;
import app.collections.ListBuilder;
import app.collections.MutableObjectMap;
import app.snapshot.Tracer;
import app.tasks.DispatchFunction;
import app.tasks.LambdaDispatcher;
import app.util.AppUtils;
import java.util.ArrayList;
import kotlin.NoWhenBranchMatchedException;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.channels.SendChannel;

public final class ChannelBroadcaster extends ChannelRegistry {
    /**
     * Multi-value map from payload to channels; within this class it is only changed while holding
     * lock.
     */
    public final MutableObjectMap registry = AppUtils.newMultiValueMap();
    /**
     * ChannelEntry messages waiting for applyPending, kept in the order they were queued.
     */
    public final ArrayList pending = new ArrayList();
    public final ListBuilder lookup;
    public final MutableObjectMap channelFunctions;
    public final DelegatingAdapter listener;

    public ChannelBroadcaster() {
        super(0);
        ListBuilder emptySet = EmptyHolder.EMPTY;
        this.lookup = new ListBuilder();
        this.channelFunctions = new MutableObjectMap();
        LambdaDispatcher writeObserver = new LambdaDispatcher(11, this);
        Tracer.advance(Tracer.emptyAction);
        synchronized (Tracer.lock) {
            // plus builds a new list holding the old observers and this one, so the shared list is
            // swapped rather than edited in place.
            Tracer.writeObservers = CollectionsKt.plus(Tracer.writeObservers, writeObserver);
        }
        this.listener = new DelegatingAdapter(writeObserver);
    }

    @Override
    public final void unregister(SendChannel channel) {
        CloseEntry addChannelMsg = new CloseEntry(channel);
        synchronized (this.lock) {
            this.pending.add(addChannelMsg);
        }
    }

    @Override
    public final void applyPending() {
        Object lock = this.lock;
        synchronized (lock) {
            ArrayList entries = this.pending;
            int size = entries.size();
            for (int i = 0; i < size; i++) {
                ChannelEntry msg = (ChannelEntry) entries.get(i);
                if (msg instanceof SendEntry) {
                    // The payload is the key and the channel a value, so one payload can fan out
                    // to several channels.
                    AppUtils.addValue(this.registry, ((SendEntry) msg).payload, ((SendEntry) msg).channel);
                } else if (msg instanceof CloseEntry) {
                    AppUtils.removeAllValues(this.registry, ((CloseEntry) msg).channel);
                } else {
                    // Only these two entry types are handled; any other entry throws before clear,
                    // which leaves the whole queue in place.
                    throw new NoWhenBranchMatchedException();
                }
            }
            // Done under the same lock as the loop, and unregister also needs that lock, so no
            // entry can be queued between applying and clearing.
            this.pending.clear();
        }
    }

    @Override
    public final void dispose() {
        this.listener.registerListener();
        this.pending.clear();
        this.channelFunctions.clear();
        synchronized (this.lock) {
            this.registry.clear();
        }
    }

    @Override
    public final Function1 writerFor(SendChannel channel) {
        MutableObjectMap channelFunctions = this.channelFunctions;
        Function1 updater = (Function1) channelFunctions.get(channel);
        if (updater == null) {
            updater = new DispatchFunction(13, this, channel);
            // A negative index encodes the free slot as its bitwise complement.
            int index = channelFunctions.findInsertIndex(channel);
            if (index < 0) {
                index = ~index;
            }
            // The key and value go straight into the map's backing arrays at the slot
            // findInsertIndex reported.
            Object[] values = channelFunctions.values;
            Object[] keys = channelFunctions.keys;
            Object previous = values[index];
            keys[index] = channel;
            values[index] = updater;
        }
        return updater;
    }
}
