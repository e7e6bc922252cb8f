/*
 * Continuation for GestureRecognizer.integrate with mutable fields for its state; invokeSuspend
 * stores the resumed value, sets the sign bit of labelBits, and calls integrate again passing this
 * continuation, with null and 0L for the other arguments.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.tasks

import app.pointer.Holder
import app.pointer.PointerChange
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlin.jvm.internal.Ref

class TransformContinuation(
    continuation: Continuation<Any?>?
) : ContinuationImpl(continuation) {
    var lastTime: Ref.LongRef? = null
    var target: PointerChange? = null
    var progress: Float = 0.0f
    var state: Schedule? = null
    var source: Holder? = null
    var transform: Function2<*, *, *>? = null
    var result: Any? = null
    var labelBits: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result.value
        labelBits = labelBits or Int.MIN_VALUE
        return GestureRecognizer.integrate(null, 0L, null, this)
    }
}
