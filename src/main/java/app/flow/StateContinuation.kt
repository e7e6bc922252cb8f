/*
 * Resumption object for Integrator.integrate holding two saved values and a state word; on resume
 * it stores the value in second, sets the sign bit of state and re-enters integrate with a null
 * argument.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.flow

import kotlin.coroutines.jvm.internal.ContinuationImpl

class StateContinuation(
    val owner: Integrator,
    completion: ContinuationImpl?
) : ContinuationImpl(completion) {
    var first: Any? = null
    var second: Any? = null
    var state: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.second = result.value
        this.state = this.state or Int.MIN_VALUE
        return Integrator.integrate(this.owner, null, this)
    }
}
