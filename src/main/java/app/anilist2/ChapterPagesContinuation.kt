/*
 * Stores the progress of a suspended updateUserPreferences call in label and three slots. On
 * resume it calls updateUserPreferences again with null arguments and this continuation.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS", "EXPOSED_PARAMETER_TYPE")

package app.anilist2

import kotlin.coroutines.jvm.internal.ContinuationImpl

/** Suspension state of [AniListClient.updateUserPreferences]. */
class ChapterPagesContinuation(
    val owner: AniListClient,
    completion: ContinuationImpl,
) : ContinuationImpl(completion) {
    var label = 0
    var slot0: Any? = null
    var slot1: Any? = null
    var slot2: Any? = null
    var result: Result<Any?> = Result.success(null)

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // OR with Int.MIN_VALUE keeps the low bits and makes label negative, so label 3 becomes
        // -2147483645.
        label = label or Int.MIN_VALUE
        return owner.updateUserPreferences(null, null, null, this)
    }
}
