/*
 * Defers a call to target.shutdown() behind a no-argument function that returns Unit; both
 * branches make that same call, so mode does not change behavior.
 */
package app.core;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ShutdownAction implements Function0 {
    public final int mode;
    public final ShutdownTarget target;

    public ShutdownAction(ShutdownTarget target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        int mode = this.mode;
        ShutdownTarget target = this.target;
        switch (mode) {
            case 0:
                target.shutdown();
                return Unit.INSTANCE;
            default:
                target.shutdown();
                return Unit.INSTANCE;
        }
    }
}
