package c1

import app.data.query.BlockLambda
import kotlinx.coroutines.CoroutineScope

/**
 * The library's tab row content under its obfuscated name (ListContent): BlockLambda kind 1, one tab per section with
 * its count, over the real pager state; a tap scrolls the pager to it.
 */
class x1_2(sections: List<*>, items: List<*>, state: j0.h0_2, scope: CoroutineScope) :
    Function2<Any?, Any?, Any?> by BlockLambda(sections, items, state.pager, scope)
