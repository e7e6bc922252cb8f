/*
 * Resumes suspended ProgressTracker work: invokeSuspend stores the resumed value, sets the sign
 * bit of labelBits, and calls process again with this same continuation.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.tasks

import kotlin.coroutines.jvm.internal.ContinuationImpl

class ForwardingContinuation(
    val forwardingAnimator: ProgressTracker,
    continuation: ContinuationImpl
) : ContinuationImpl(continuation) {
    var result: Any? = null
    var labelBits: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result.value
        labelBits = labelBits or Int.MIN_VALUE
        return forwardingAnimator.process(this)
    }
}
