/*
 * Lets a suspended updateCustomLists call resume. The class extends ContinuationImpl, whose
 * visibility limits the Suppress list overrides, and invokeSuspend re-enters that method with this
 * object as its last argument.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS", "EXPOSED_PARAMETER_TYPE")

package app.anilist2

import kotlin.coroutines.jvm.internal.ContinuationImpl

/** Suspension state of [AniListClient.updateCustomLists]. */
class AuthorsContinuation(
    val owner: AniListClient,
    completion: ContinuationImpl,
) : ContinuationImpl(completion) {
    var label = 0
    var slot0: Any? = null
    var slot1: Any? = null
    var result: Result<Any?> = Result.success(null)

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // Sets the sign bit and keeps the low bits, so label 1 becomes -2147483647.
        label = label or Int.MIN_VALUE
        return owner.updateCustomLists(null, null, this)
    }
}
