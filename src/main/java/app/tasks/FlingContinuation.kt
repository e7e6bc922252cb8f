/*
 * Holds the suspended state of ScrollController.settle. controller, the two ObjectRefs, the
 * velocity FloatRef and metrics are slots kept across suspension.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS", "UNCHECKED_CAST")

package app.tasks

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlin.jvm.internal.Ref

class FlingContinuation(completion: Continuation<*>?) : ContinuationImpl(completion as Continuation<Any?>?) {
    var metrics: ScrollMetrics? = null
    var result: Result<Any?> = Result.success(null)
    var label: Int = 0
    var controller: ScrollController? = null
    var animRef: Ref.ObjectRef<*>? = null
    var scrollRef: Ref.ObjectRef<*>? = null
    var velocityRef: Ref.FloatRef? = null

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // Sets the sign bit of label and re-enters settle with null arguments, 0L and this
        // continuation.
        label = label or Int.MIN_VALUE
        return ScrollController.settle(null, null, null, null, null, 0L, this as Continuation<*>)
    }
}
