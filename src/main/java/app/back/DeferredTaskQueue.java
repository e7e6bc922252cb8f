/*
 * Collects Function0 tasks in a list guarded by lock until drain sets ready and runs them.
 */
package app.back;

import java.util.ArrayList;
import java.util.concurrent.Executor;

import kotlin.jvm.functions.Function0;

public final class DeferredTaskQueue {
    public boolean ready;
    public final Object lock;
   public final ArrayList pendingTasks;

    public DeferredTaskQueue(Executor executor, Function0 workContinuation) {
      executor.getClass();
        this.lock = new Object();
        this.pendingTasks = new ArrayList();

    }

    // Marks the queue ready, then runs and clears every pending task.
    public final void drain() {
        synchronized (lock) {
            ready = true;
            // Tasks run in insertion order while the lock is held. The list is cleared only after
            // every task returns, so a task that throws leaves the list intact with ready already
            // true.
            for (Function0 i : (ArrayList<Function0>) pendingTasks) {
                i.invoke();
            }

            pendingTasks.clear();
        }
    }

}
