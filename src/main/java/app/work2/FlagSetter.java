/*
 * Runnable that raises a shared AtomicBoolean when run, used as a cancellation listener.
 */
package app.work2;

import java.util.concurrent.atomic.AtomicBoolean;

public final class FlagSetter implements Runnable {
    public final int kind;
    public final AtomicBoolean flag;

    public FlagSetter(AtomicBoolean flag, int kind) {
        this.kind = kind;
        this.flag = flag;
    }

    @Override
    public final void run() {
        // Both kinds do the same thing; the kind only distinguishes which caller built it.
        switch (kind) {
             case 0: {
                flag.set(true);
                return;
             }
             default: {
                flag.set(true);
                return;
             }
        }
    }
}
