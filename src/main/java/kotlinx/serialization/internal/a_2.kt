/*
 * Click callback that, for kind 2, launches a coroutine in the given scope to animate the given
 * pager to a fixed page index.
 */
package kotlinx.serialization.internal

import androidx.compose.foundation.pager.PagerState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * A merged lambda group under the name the decompiled code uses; kind picks the body. Only kind 2 is written:
 * a library section tab's click (BlockLambda 1), which scrolls the pager to the tab's page.
 */
class a_2(private val first: Any?, private val second: Any?, private val index: Int, private val kind: Int) : () -> Unit {
    override fun invoke() {
        // Returns before the scroll finishes; any other kind does nothing.
        if (kind == 2) (first as CoroutineScope).launch { (second as PagerState).animateScrollToPage(index) }
    }
}
