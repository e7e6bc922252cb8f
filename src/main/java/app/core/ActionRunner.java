/*
 * Wraps a Composer in a no-argument function whose behavior depends on kind. Kind 0 applies the
 * composer's pending changes with two null arguments and returns Unit. Every other kind returns
 * the composer's current state.
 */
package app.core;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ActionRunner implements Function0 {
    public final int kind;
    public final Composer owner;

    public ActionRunner(int i, Composer composisi) {
        this.kind = i;
        this.owner = composisi;
    }

    /**
     * Always takes kind 0, the branch that applies changes.
     */
    public ActionRunner(Composer c, ActionToken token) {
        this.kind = 0;
        this.owner = c;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                Composer owner = this.owner;
                owner.applyChanges(null, null);
                return Unit.INSTANCE;
            case 1:
                return this.owner.currentState();
            default:
                return this.owner.currentState();
        }
    }
}
