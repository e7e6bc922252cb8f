/*
 * Holds the suspended state of ScrollRunner.detectScroll between resumptions. The nullable fields
 * are slots for values kept across suspension, and invokeSuspend stores the resumed result before
 * it re-enters that function.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS", "UNCHECKED_CAST")

package app.tasks

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

class CollectContinuation(completion: Continuation<*>?) : ContinuationImpl(completion as Continuation<Any?>?) {
    var target: Any? = null
    var onScroll: Any? = null
    var onFling: Any? = null
    var content: Any? = null
    var onEnd: Any? = null
    var callback: Function1<*, *>? = null
    var result: Result<Any?> = Result.success(null)
    var label: Int = 0
    var value: Any? = null
    var metrics: Any? = null
    var scope: Any? = null

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // Sets the sign bit of label and keeps its low bits. Every argument of the call below is
        // null except this continuation.
        label = label or Int.MIN_VALUE
        return ScrollRunner.detectScroll(
            null, null, null, null, null, null, null,
            this as Continuation<*>,
        )
    }
}
