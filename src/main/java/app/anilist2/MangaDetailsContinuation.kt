/*
 * Saves a suspended getMangaListEntries call. label and six slots persist across suspension, and
 * each resume goes through invokeSuspend, which re-enters getMangaListEntries with three nulls and
 * this object.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS", "EXPOSED_PARAMETER_TYPE")

package app.anilist2

import kotlin.coroutines.jvm.internal.ContinuationImpl

/** Suspension state of [AniListClient.getMangaListEntries]. */
class MangaDetailsContinuation(
    val owner: AniListClient,
    completion: ContinuationImpl,
) : ContinuationImpl(completion) {
    var label = 0
    var slot0: Any? = null
    var slot1: Any? = null
    var slot2: Any? = null
    var slot3: Any? = null
    var slot4: Any? = null
    var slot5: Any? = null
    var result: Result<Any?> = Result.success(null)

    /**
     * The result and the flagged label are written before the call, so the re-entered method sees
     * both.
     */
    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        label = label or Int.MIN_VALUE
        return owner.getMangaListEntries(null, null, null, this)
    }
}
