/*
 * Holds the suspended state of FlingCalculator.run, with metrics and offsetRef as slots kept
 * across suspension.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS", "UNCHECKED_CAST")

package app.tasks

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlin.jvm.internal.Ref

class SeekContinuation(completion: Continuation<*>?) : ContinuationImpl(completion as Continuation<Any?>?) {
    var metrics: ScrollMetrics? = null
    var result: Result<Any?> = Result.success(null)
    var label: Int = 0
    var offsetRef: Ref.FloatRef? = null

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // Sets the sign bit of label and re-enters run with a null first argument, 0L and this
        // continuation.
        label = label or Int.MIN_VALUE
        return FlingCalculator.run(null, 0L, this as Continuation<*>)
    }
}
