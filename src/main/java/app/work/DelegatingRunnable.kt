/*
 * Runs one of several deferred actions chosen by kind, with payload and extra holding the
 * arguments that action needs. The actions are: deliver a loaded Typeface to a font callback, pass
 * a value to a consumer, schedule a WorkSpec, start constraint tracking for a running work id, run
 * a task and then schedule the next one, or relay a finished future into a suspended coroutine.
 * The cast on each branch fixes which argument types each kind requires.
 */
package app.work

import android.graphics.Typeface
import app.AppHelpers
import app.flow.ProcessItemsContinuation
import androidx.work.Constraints
import androidx.work.Logger
import androidx.work.impl.model.WorkSpec
import fonts.PainterCache
import futures.FutureUtils
import futures.PendingFuture
import kotlinx.coroutines.CancellableContinuation
import runner.NetworkSettings
import scheduling.Scheduler
import tracking.TaskHolder
import typeface.FontCallback
import java.util.concurrent.ExecutionException

class DelegatingRunnable(
    val kind: Int,
    val payload: Any?,
    val extra: Any?
) : Runnable {

    // Takes payload and extra in reverse order
    constructor(kind: Int, extra: Any?, payload: Any?, swapped: Boolean) : this(kind, payload, extra)

    override fun run() {
        when (kind) {
            0 -> {
                val p = payload as PainterCache
                val tf = extra as Typeface?
                (p.callback as FontCallback?)?.onLoaded(tf)
            }
            1 -> {
                val action = payload as GroupEntriesContinuation
                action.accept(extra)
            }
            2 -> {
                val logger = Logger.get()
                val work = payload as WorkSpec
                logger.debug(Scheduler.TAG, "Scheduling work " + work.id)
                val scheduler = extra as Scheduler
                scheduler.runner.schedule(work)
            }
            3 -> {
                val holder = extra as TaskHolder
                val ids = payload as String?
                val helper = holder.runtime
                val cont = helper.processor
                var spec: WorkSpec? = null
                // The running spec is looked up under the processor's lock, and tracking starts
                // only after that lock is released.
                synchronized(cont.lock) {
                    val v = cont.findRunning(ids)
                    if (v != null) {
                        spec = v.spec
                    }
                }
                val s = spec
                // Only specs whose constraints differ from Constraints.NONE are tracked. An id
                // with no running spec does nothing.
                if (s != null && Constraints.NONE != s.constraints) {
                    val lock = holder.lock
                    // The spec and its launched tracking job are stored under the same summary key
                    // and the same lock, so the two maps are filled together.
                    synchronized(lock) {
                        holder.specs[AppHelpers.toSummary(s)] = s
                        val runner = NetworkSettings.launch(holder.tracker, s, holder.executor.dispatcher, holder)
                        holder.jobs[AppHelpers.toSummary(s)] = runner
                    }
                }
            }
            4 -> {
                try {
                    (extra as Runnable).run()
                } finally {
                    val k = payload as ProcessItemsContinuation
                    synchronized(k.lock) {
                        k.scheduleNext()
                    }
                }
            }
            else -> {
                val fut = payload as PendingFuture
                val cancelled = fut.isCancelled
                @Suppress("UNCHECKED_CAST")
                val c = extra as CancellableContinuation<Any?>
                // A cancelled future cancels the waiting continuation and is never read.
                if (cancelled) {
                    c.cancel()
                    return
                }
                try {
                    val v = FutureUtils.getDone(fut)
                    c.resumeWith(kotlin.Result.success(v))
                } catch (e: ExecutionException) {
                    // The failure's cause, not the ExecutionException wrapping it, resumes the
                    // coroutine; a wrapper with no cause throws NullPointerException.
                    val cause = e.cause ?: throw NullPointerException()
                    c.resumeWith(kotlin.Result.failure(cause))
                }
            }
        }
    }
}
