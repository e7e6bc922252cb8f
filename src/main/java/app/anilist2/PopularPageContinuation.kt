/*
 * Resumable state for a suspended getMangaByMalId call. slot0 and label survive each suspension,
 * and invokeSuspend re-enters getMangaByMalId with this object last.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS", "EXPOSED_PARAMETER_TYPE")

package app.anilist2

import kotlin.coroutines.jvm.internal.ContinuationImpl

/** Suspension state of [AniListClient.getMangaByMalId]. */
class PopularPageContinuation(
    val owner: AniListClient,
    completion: ContinuationImpl,
) : ContinuationImpl(completion) {
    var label = 0
    var slot0: Any? = null
    var result: Result<Any?> = Result.success(null)

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // Marks the resumption, so label 1 becomes -2147483647.
        label = label or Int.MIN_VALUE
        return owner.getMangaByMalId(0, null, this)
    }
}
