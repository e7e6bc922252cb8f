/*
 * Tracks a suspended deleteMediaListEntry call in label and slot0. It resumes the call through
 * deleteMediaListEntry(0, null, this) once the awaited result is stored.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS", "EXPOSED_PARAMETER_TYPE")

package app.anilist2

import kotlin.coroutines.jvm.internal.ContinuationImpl

/** Suspension state of [AniListClient.deleteMediaListEntry]. */
class PageListContinuation(
    val owner: AniListClient,
    completion: ContinuationImpl,
) : ContinuationImpl(completion) {
    var label = 0
    var slot0: Any? = null
    var result: Result<Any?> = Result.success(null)

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        label = label or Int.MIN_VALUE
        // Returns either the method's value or COROUTINE_SUSPENDED if it suspends again.
        return owner.deleteMediaListEntry(0, null, this)
    }
}
