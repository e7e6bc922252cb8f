/*
 * Serves as the base for background workers: it holds the application context and WorkerParameters
 * and records whether and why the work was stopped. Subclasses return their work and foreground
 * information as pending results.
 */
package app.work2;

import android.content.Context;

import androidx.work.WorkerParameters;

import futures.PendingResult;

import java.util.concurrent.atomic.AtomicInteger;

import okio.a_2;

public abstract class BaseWorker {

    /**
     * Sentinel kept in stopReason until a real stop reason is stored.
     */
    public static final int STOP_REASON_NOT_STOPPED = -256;
    public final Context appContext;
    public final WorkerParameters workerParams;
    /**
     * Atomic, so a stop reason written on one thread is seen by the thread running the work.
     */
    public final AtomicInteger stopReason = new AtomicInteger(STOP_REASON_NOT_STOPPED);
    public boolean stopped;

    public BaseWorker(Context context, WorkerParameters workerParams) {
        // Both arguments are required; after the helper gets the message, throw null raises a
        // NullPointerException.
        if (context != null) {
            if (workerParams != null) {
                appContext = context;
                this.workerParams = workerParams;
            } else {
                a_2.u("WorkerParameters is null");
                throw null;
            }
        } else {
            a_2.u("Application Context is null");
            throw null;
        }
    }

    public abstract PendingResult startWork();

    public abstract PendingResult getForegroundAsync();
}
