/*
 * Holds three variants of a three-argument suspend lambda, chosen by variant. Every body only
 * rethrows a failed result and returns Unit.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS", "UNCHECKED_CAST")

package app.tasks

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.throwOnFailure

class DispatchSuspendLambda(
    arity: Int,
    completion: Continuation<*>?,
    val variant: Int,
) : SuspendLambda(arity, completion as Continuation<Any?>?), (Any?, Any?, Any?) -> Any? {
    /**
     * p1 and p2 are ignored. p3 becomes the completion of a fresh instance with arity 3 and the
     * same variant, which runs at once, so invoke never suspends.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? =
        when (variant) {
            0 -> DispatchSuspendLambda(3, p3 as Continuation<*>, 0).invokeSuspend(Result.success(Unit))
            1 -> DispatchSuspendLambda(3, p3 as Continuation<*>, 1).invokeSuspend(Result.success(Unit))
            else -> DispatchSuspendLambda(3, p3 as Continuation<*>, 2).invokeSuspend(Result.success(Unit))
        }

    override fun invokeSuspend(result: Result<Any?>): Any? {
        when (variant) {
            0 -> {
                result.throwOnFailure()
                return Unit
            }
            1 -> {
                result.throwOnFailure()
                return Unit
            }
            else -> {
                result.throwOnFailure()
                return Unit
            }
        }
    }
}
