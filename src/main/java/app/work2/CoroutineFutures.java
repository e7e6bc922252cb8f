/*
 * Starts a coroutine block on the given context with the default start mode and exposes its
 * outcome as a PendingResult.
 */
package app.work2;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineStart;

import app.graphics.util.GraphicsUtils;

import futures.PendingResult;

public abstract class CoroutineFutures {
    public static PendingResult launchFuture(CoroutineContext context, Function2 block) {
        CoroutineStart start = CoroutineStart.DEFAULT;
        // These getClass calls throw NullPointerException early for a null context or start.
        context.getClass();
        start.getClass();

        CoroutineResolver task = new CoroutineResolver(context, start, block);
        return GraphicsUtils.executeWithResult(task);
    }
}
