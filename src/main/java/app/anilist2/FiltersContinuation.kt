/*
 * Holds label and nine slots for a suspended saveMediaListEntry call. invokeSuspend writes the
 * resumed outcome into result, marks label, and calls saveMediaListEntry again with ten constant
 * null or zero arguments and this object.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS", "EXPOSED_PARAMETER_TYPE")

package app.anilist2

import kotlin.coroutines.jvm.internal.ContinuationImpl

/** Suspension state of [AniListClient.saveMediaListEntry]. */
class FiltersContinuation(
    val owner: AniListClient,
    completion: ContinuationImpl,
) : ContinuationImpl(completion) {
    /**
     * Starts at 0; invokeSuspend never clears bits and only adds the sign bit.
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
        return owner.saveMediaListEntry(null, 0, null, null, null, null, null, null, null, null, this)
    }
}
