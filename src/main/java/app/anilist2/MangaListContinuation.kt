/*
 * Keeps a suspended browseMangaPage call alive across suspension points. label, eleven untyped
 * slots and one Boolean slot hold its state, and invokeSuspend re-enters browseMangaPage with
 * constant arguments and this object.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS", "EXPOSED_PARAMETER_TYPE")

package app.anilist2

import kotlin.coroutines.jvm.internal.ContinuationImpl

/** Suspension state of [AniListClient.browseMangaPage]. */
class MangaListContinuation(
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
    var slot6: Any? = null
    var slot7: Any? = null
    var slot8: Any? = null
    var slot9: Any? = null
    var slot10: Any? = null
    /**
     * Declared as a non-null Boolean, so the flag is stored as a primitive without boxing.
     */
    var slot11: Boolean = false
    var result: Result<Any?> = Result.success(null)

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        label = label or Int.MIN_VALUE
        // Twelve constant arguments come before this object, so the continuation is the only
        // argument that changes from call to call.
        return owner.browseMangaPage(
            null, null, null, null, null, null,
            null, null, 0, 0, null, false, this
        )
    }
}
