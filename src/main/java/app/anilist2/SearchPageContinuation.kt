/*
 * Carries a suspended searchFallback call across suspensions in label and fourteen typed slots,
 * among them an Iterator, lists, a SearchMatch and three Int slots. invokeSuspend stores the
 * resumed result and re-enters searchFallback(null, null, false, this).
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS", "EXPOSED_PARAMETER_TYPE")

package app.anilist2

import kotlin.coroutines.jvm.internal.ContinuationImpl

/** Suspension state of [AniListClient.searchFallback]. */
class SearchPageContinuation(
    val owner: AniListClient,
    completion: ContinuationImpl,
) : ContinuationImpl(completion) {
    var label = 0
    var slot0: Any? = null
    var slot1: String? = null
    var slot2: List<*>? = null
    var slot3: List<*>? = null
    var slot4: Any? = null
    /**
     * An Iterator kept in a field lets a loop continue from its current element after resuming
     * instead of starting over.
     */
    var slot5: Iterator<*>? = null
    var slot6: Any? = null
    var slot7: String? = null
    var slot8: List<*>? = null
    var slot9: SearchMatch? = null
    var slot10: Boolean = false
    var slot11: Int = 0
    var slot12: Int = 0
    var slot13: Int = 0
    var result: Result<Any?> = Result.success(null)

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        label = label or Int.MIN_VALUE
        return owner.searchFallback(null, null, false, this)
    }
}
