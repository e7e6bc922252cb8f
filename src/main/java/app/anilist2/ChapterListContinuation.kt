/*
 * Carries a suspended fetchMediaDetails call across resumption. Two untyped slots and label
 * persist on this object, and each resume re-enters fetchMediaDetails through invokeSuspend.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS", "EXPOSED_PARAMETER_TYPE")

package app.anilist2

import kotlin.coroutines.jvm.internal.ContinuationImpl

/** Suspension state of [AniListClient.fetchMediaDetails]. */
class ChapterListContinuation(
    val owner: AniListClient,
    completion: ContinuationImpl,
) : ContinuationImpl(completion) {
    var label = 0
    var slot0: Any? = null
    var slot1: Any? = null
    var result: Result<Any?> = Result.success(null)

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        // The parameter shadows the field, so this. is required; without it the code would assign
        // to the read-only parameter and would not compile.
        this.result = result
        label = label or Int.MIN_VALUE
        return owner.fetchMediaDetails(0, null, null, 0, 0, this)
    }
}
