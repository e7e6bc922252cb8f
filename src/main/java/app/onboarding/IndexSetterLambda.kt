/*
 * Turns a tab tap into a pager scroll: invoke launches a coroutine in the stored scope that turns
 * listState's pager to the tapped index.
 */
package app.onboarding

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** The Sources page's tab callback (SourceGridContent's tab row): the pager turns to the tapped tab's page. */
@Suppress("UNUSED_PARAMETER")
class IndexSetterLambda(
    enabled: Boolean, sectionIndex: Int, private val scope: CoroutineScope, headerHeight: MutableIntState, infoState: MutableState<*>,
    sectionState: MutableState<*>, titleState: MutableState<*>, private val listState: j0.c_2,
) : (Any?) -> Unit {
    override fun invoke(index: Any?) {
        // index must be an Int. scrollToPage suspends, so it runs in a launched coroutine, and
        // invoke returns before the scroll finishes.
        scope.launch { listState.pager.scrollToPage(index as Int) }
    }
}
