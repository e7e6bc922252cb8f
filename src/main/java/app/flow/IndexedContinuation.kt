/*
 * Resumption object for FlowCollector2.collect that keeps indices, the last resumed value and a
 * state word; on resume it stores the value, sets the sign bit of state and re-enters collect with
 * a null first argument.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.flow

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

class IndexedContinuation(
    val owner: FlowCollector2,
    completion: Continuation<Any?>?
) : ContinuationImpl(completion) {
    var indices: IntArray? = null
    var result: Any? = null
    var state: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result.value
        this.state = this.state or Int.MIN_VALUE
        return owner.collect(null, this)
    }
}
