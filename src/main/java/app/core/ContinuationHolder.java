/*
 * Holds a cancellable continuation and a cancel callback. resumeWithFailure resumes the
 * continuation with the cause wrapped as a failed Result, and clear drops both references.
 */
package app.core;

import app.sources.ErrorListener;
import kotlin.Result;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.CancellableContinuationImpl;

public final class ContinuationHolder extends ErrorListener {
    public CancellableContinuationImpl continuation;
    public Function1 onCancel;

    @Override
    public final void clear() {
        this.onCancel = null;
        this.continuation = null;
    }

    @Override
    public final void resumeWithFailure(Throwable cause) {
        Continuation continuation = this.continuation;
        // After clear the continuation is null, so a failure reported then is dropped silently.
        if (continuation != null) {
            Result.Companion companion = Result.Companion;
            continuation.resumeWith(Result.constructor_impl(ResultKt.createFailure(cause)));
        }
    }
}
