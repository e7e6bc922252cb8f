/*
 * Resumable state of a suspended loadMangaPage call. label and the nine slots slot0 to slot8
 * persist, and invokeSuspend records the resumed result and re-enters loadMangaPage with eight
 * constant arguments and this object.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package app.anilist2

import kotlin.coroutines.jvm.internal.ContinuationImpl

/** Suspension state of [AniListClient.loadMangaPage]. */
class MangaPageContinuation(
    val owner: AniListClient,
    completion: ContinuationImpl,
) : ContinuationImpl(completion) {
    /**
     * Zero on creation; each resumption ORs in Int.MIN_VALUE, so 0 becomes -2147483648.
     */
    var label = 0

    var slot0: Any? = null
    var slot1: Any? = null
    var slot2: Any? = null
    var slot3: Any? = null
    var slot4: Any? = null
    var slot5: Any? = null
    var slot6: Any? = null
    var slot7: Any? = null
    var slot8: Any? = null
    var result: Result<Any?> = Result.success(null)

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        label = label or Int.MIN_VALUE
        return owner.loadMangaPage(null, null, null, null, 0, 0, null, false, this)
    }
}
