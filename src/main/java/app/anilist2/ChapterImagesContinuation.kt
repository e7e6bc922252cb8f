/*
 * Keeps the state of a suspended getMediaRecommendations call between resumptions. label and slot0
 * outlive each suspension, and invokeSuspend re-enters the method with zero and null arguments
 * plus this object.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS", "EXPOSED_PARAMETER_TYPE")

package app.anilist2

import kotlin.coroutines.jvm.internal.ContinuationImpl

/** Suspension state of [AniListClient.getMediaRecommendations]. */
class ChapterImagesContinuation(
    val owner: AniListClient,
    completion: ContinuationImpl,
) : ContinuationImpl(completion) {
    var label = 0
    var slot0: Any? = null
    var result: Result<Any?> = Result.success(null)

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        label = label or Int.MIN_VALUE
        return owner.getMediaRecommendations(0, 0, 0, null, this)
    }
}
