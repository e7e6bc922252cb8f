/*
 * Resumable state for a suspended getMangaById call. One slot and label survive suspension, and
 * invokeSuspend calls getMangaById(0, null, this) after recording the resumed result.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS", "EXPOSED_PARAMETER_TYPE")

package app.anilist2

import kotlin.coroutines.jvm.internal.ContinuationImpl

/** Suspension state of [AniListClient.getMangaById]. */
class LatestPageContinuation(
    val owner: AniListClient,
    completion: ContinuationImpl,
) : ContinuationImpl(completion) {
    var label = 0
    var slot0: Any? = null
    /**
     * The initial success(null) is replaced on every resume before the owner method runs.
     */
    var result: Result<Any?> = Result.success(null)

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        label = label or Int.MIN_VALUE
        return owner.getMangaById(0, null, this)
    }
}
