/*
 * Runs one animation from a start value that ScrollMetrics derives for a fixed time. invoke copies
 * metrics, time and the offset holder into a new instance and passes the scroll scope as its
 * value. invokeSuspend then hands a ScopeBlock to FlowUtils.run.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS", "UNCHECKED_CAST")

package app.tasks

import app.animation.FlowUtils
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.jvm.internal.Ref
import kotlin.throwOnFailure

class DelayedSeekLambda(
    val metrics: ScrollMetrics,
    val time: Long,
    val offsetRef: Ref.FloatRef,
    completion: Continuation<*>?,
) : SuspendLambda(2, completion as Continuation<Any?>?), (Any?, Any?) -> Any? {
    var label = 0
    var scope: Any? = null

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> =
        DelayedSeekLambda(metrics, time, offsetRef, completion).apply {
            this.scope = value
        } as Continuation<Unit>

    override fun invoke(p1: Any?, p2: Any?): Any? =
        (create(p1, p2 as Continuation<*>) as DelayedSeekLambda).invokeSuspend(Result.success(Unit))

    override fun invokeSuspend(result: Result<Any?>): Any? {
        val suspended = COROUTINE_SUSPENDED
        when (label) {
            0 -> {
                result.throwOnFailure()
                val scrollScope = scope as ScrollScope
                // Computed once per run from the captured time; ScopeBlock receives offsetRef,
                // metrics and the scroll scope, with variant 0.
                val offset = metrics.startValue(time)
                val block = ScopeBlock(offsetRef, metrics, scrollScope, 0)
                // This is the only suspension point. Resuming with label 1 just rethrows a failure
                // and returns Unit, and any other label returns null.
                label = 1
                if (FlowUtils.run(offset, null, block, this as Continuation<*>, 12) === suspended) return suspended
            }
            1 -> result.throwOnFailure()
            else -> {
                okio.a_2.s("call to 'resume' before 'invoke' with coroutine")
                return null
            }
        }
        return Unit
    }
}
