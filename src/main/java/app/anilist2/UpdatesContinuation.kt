/*
 * Resumable state of a suspended searchMangaByQuery call. label, four untyped slots, two Int slots
 * and a Boolean slot persist between resumptions, and invokeSuspend re-enters searchMangaByQuery
 * with this object last.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS", "EXPOSED_PARAMETER_TYPE")

package app.anilist2

import kotlin.coroutines.jvm.internal.ContinuationImpl

/** Suspension state of [AniListClient.searchMangaByQuery]. */
class UpdatesContinuation(
    val owner: AniListClient,
    completion: ContinuationImpl,
) : ContinuationImpl(completion) {
    var label = 0
    var slot0: Any? = null
    var slot1: Any? = null
    var slot2: Any? = null
    var slot3: Any? = null
    /**
     * Primitive Int and Boolean fields store their values without boxing.
     */
    var slot4: Int = 0
    var slot5: Int = 0
    var slot6: Boolean = false
    var result: Result<Any?> = Result.success(null)

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        label = label or Int.MIN_VALUE
        return owner.searchMangaByQuery(null, 0, 0, null, false, this)
    }
}
