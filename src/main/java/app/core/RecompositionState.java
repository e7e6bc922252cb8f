/*
 * Tracks one recompose scope: an anchor, the ChangeHandler that receives its invalidations, and a
 * stored update callback. dispatch forwards to the handler and returns IGNORED when there is none.
 * detach resets the handler, then drops it together with the slot, queue and callback, so later
 * dispatches are ignored and isActive returns false.
 */
package app.core;

import androidx.collection.ArrayMap;
import androidx.collection.MutableScatterMap;
import androidx.compose.runtime.Anchor;
import androidx.compose.runtime.InvalidationResult;
import androidx.compose.runtime.ScopeUpdateScope;
import kotlin.jvm.functions.Function2;

public final class RecompositionState implements ScopeUpdateScope {
    public Anchor pendingRequest;
    public ArrayMap slot;
    public ChangeHandler handler;
    public MutableScatterMap queue;
    public Function2 callback;
    public int stateCode;
    public int flags;

    public RecompositionState(ChangeHandler handler) {
        this.handler = handler;
    }

    public final boolean isActive() {
        if (this.handler == null) {
            return false;
        }
        Anchor pending = this.pendingRequest;
        // A null anchor, or one that is no longer valid, makes the scope inactive even when a
        // handler is present.
        return pending != null && pending.getValid();
    }

    public final InvalidationResult dispatch(Object adapter) {
        ChangeHandler h = this.handler;
        if (h != null) {
            InvalidationResult result = h.handle(this, adapter);
            // A null result from the handler is treated the same as having no handler.
            if (result != null) {
                return result;
            }
        }
        return InvalidationResult.IGNORED;
    }

    public final void detach() {
        ChangeHandler h = this.handler;
        if (h != null) {
            h.reset();
        }
        this.handler = null;
        this.slot = null;
        this.queue = null;
        this.callback = null;
    }

    public final void setFlag(boolean z) {
        int flag = this.flags;
        // Sets bit 32 when z is true and clears it otherwise; -33 is ~32, so every other bit is
        // kept. For example, flags 0b100001 with false becomes 0b000001.
        this.flags = z ? flag | 32 : flag & -33;
    }

    /** The composer registers the real scope's block; this stores what the caller hands it. */
    @Override
    public void updateScope(Function2 block) {
        this.callback = block;
    }
}
