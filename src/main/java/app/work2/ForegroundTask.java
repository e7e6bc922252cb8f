/*
 * Groups three callbacks whose two captured objects depend on use. attach starts an action on an
 * executor for a future and raises a shared flag if that future is cancelled. isComplete advances
 * a timed task within a time budget. onCancel cancels a job and then runs cleanup.
 */
package app.work2;

import app.core.CompletionCheck;

import app.work5.ForegroundAction;

import futures.CompletionFuture;
import futures.FutureCompleter;
import futures.FutureResolver;

import jobs.CancellableJob;

import signals.CancelListener;

import timing.TimeEstimate;
import timing.TimedTask;

import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ForegroundTask implements FutureResolver, CompletionCheck, CancelListener {
    public final int kind;
    public final Object first;
    public final Object second;

    public ForegroundTask(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public Object attach(FutureCompleter completer) {
        // Kind 0 runs a ForegroundAction; any other kind runs a plain Function0. The steps are
        // otherwise the same.
        switch (kind) {
            case 0: {
                Executor executor = (Executor) first;
                ForegroundAction action = (ForegroundAction) second;
                
                // The flag is raised once the future is cancelled, so the action can skip its work.
                AtomicBoolean cancelled = new AtomicBoolean(false);
                // Registered before the action is queued, so a cancellation that arrives before or
                // during the run still raises the flag the runnable checks.
                Runnable cleanup = new FlagSetter(cancelled, 0);
                LoadPageContinuation cleanupExecutor = LoadPageContinuation.INSTANCE;
                CompletionFuture future = completer.cancellationFuture;
                // With no cancellation future, no listener is added and the flag stays false.
                if (future != null) {
                    future.addListener(cleanup, cleanupExecutor);
                }
                // The runnable gets the flag, the completer and the action, so it can skip or
                // finish the work and complete the future.
                executor.execute(new DeferredActionRunnable(cancelled, completer, action, 0));
                
                return "setForegroundAsync";
            }
            default: {
                Executor executor = (Executor) first;
                Function0 action = (Function0) second;

                AtomicBoolean cancelled = new AtomicBoolean(false);
                Runnable cleanup = new FlagSetter(cancelled, 1);
                LoadPageContinuation cleanupExecutor = LoadPageContinuation.INSTANCE;
                CompletionFuture future = completer.cancellationFuture;
                if (future != null) {
                    future.addListener(cleanup, cleanupExecutor);
                }
                executor.execute(new DeferredActionRunnable(cancelled, completer, action, 1));

                return Unit.INSTANCE;
            }
        }
    }

    @Override
    public boolean isComplete() {
        TimedTask callback = (TimedTask) first;
        TimeEstimate limiter = (TimeEstimate) second;

        // Once complete, later calls return true without running the task again.
        if (!callback.complete) {
            callback.prepare();
            // The estimate is refreshed from the task's clock before each run, so the budget
            // follows recent timing.
            limiter.estimate = TimeEstimate.update(callback.clock, limiter.estimate);
            // Runs until the target with a limit of estimate plus margin (estimate 10 and margin 2
            // give 12); a false return from runUntil marks the task complete.
            callback.complete = !callback.runUntil(callback.target, limiter.estimate + limiter.margin);
        }
        return callback.complete;
    }

    @Override
    public void onCancel() {
        CancellableJob job = (CancellableJob) first;
        androidx.fragment.app.e_2 cleanup = (androidx.fragment.app.e_2) second;

        // The job is cancelled before cleanup runs, so cleanup never overlaps a still-active job.
        job.cancel();
        cleanup.run();
    }
}
