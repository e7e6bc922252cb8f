/*
 * Wraps one scroll-detection run as a two-argument restricted suspend lambda. invoke builds a
 * fresh instance through create, with the captured scope, gesture state and callbacks, and stores
 * the gesture input as value. It then starts invokeSuspend, which calls ScrollRunner.detectScroll
 * once and returns Unit when resumed.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS", "UNCHECKED_CAST")

package app.tasks

import app.gestures.GestureInputScope
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.RestrictedSuspendLambda
import kotlin.throwOnFailure
import kotlinx.coroutines.CoroutineScope

class CollectSuspendLambda(
    val scope: CoroutineScope,
    val handler: GestureState,
    val onScroll: Function1<*, *>,
    val onFling: Function1<*, *>,
    val content: Function3<*, *, *, *>,
    val onEnd: Function1<*, *>,
    completion: Continuation<*>?,
) : RestrictedSuspendLambda(2, completion as Continuation<Any?>?), (Any?, Any?) -> Any? {
    var label = 0
    var value: Any? = null

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        // Each call gets its own instance, so label and value are never shared between runs of the
        // same lambda.
        val lambda = CollectSuspendLambda(scope, handler, onScroll, onFling, content, onEnd, completion)
        lambda.value = value
        return lambda as Continuation<Unit>
    }

    override fun invoke(p1: Any?, p2: Any?): Any? =
        (create(p1, p2 as Continuation<*>) as CollectSuspendLambda).invokeSuspend(Result.success(Unit))

    override fun invokeSuspend(result: Result<Any?>): Any? {
        val suspended = COROUTINE_SUSPENDED
        when (label) {
            0 -> {
                result.throwOnFailure()
                val input = value as GestureInputScope
                // label is set before the call, so a later resume lands in the branch for 1 and
                // does not repeat the detection.
                label = 1
                if (ScrollRunner.detectScroll(
                        input, scope, handler, onScroll, onFling, content, onEnd,
                        this as Continuation<*>,
                    ) === suspended
                ) return suspended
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
