/*
 * Callback taking an Int that recomputes the three column lists through
 * SourceHelpers.updateLayout, then launches a follow-up coroutine in the given scope. The count
 * passed to the layout is the current grid state value, capped by maxCount unless the fixed-limit
 * flag is set.
 */
package app.onboarding

import app.library.BulkActionLambda
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.MutableIntState
import j0.c_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class PageLoadCallback(
    private val useFixedLimit: Boolean,
    private val maxCount: Int,
    private val scope: CoroutineScope,
    private val gridState: MutableIntState,
    private val columnOne: MutableState<List<Int>>,
    private val columnTwo: MutableState<List<Int>>,
    private val columnThree: MutableState<List<Int>>,
    private val target: c_2
) : (Int) -> Unit {
    override fun invoke(width: Int) {
        if (useFixedLimit) {
            SourceHelpers.updateLayout(gridState, columnOne, columnTwo, columnThree, width, gridState.intValue)
        } else {
            val effectiveCount = gridState.intValue
            SourceHelpers.updateLayout(
                gridState,
                columnOne,
                columnTwo,
                columnThree,
                width,
                maxCount.coerceAtMost(effectiveCount)
            )
        }
        val action = BulkActionLambda(target, width, null, 5)
        scope.launch(block = action)
    }
}
