/*
 * Suspend block that recomputes the three lists through SourceHelpers.updateLayout when the old
 * and new indices differ. It passes the old index and the current count from the shared int state.
 * Without the fixed-cap flag, that count is limited to maxCount.
 */
package app.onboarding

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.MutableIntState
import kotlinx.coroutines.CoroutineScope

internal class PageUpdateCoroutine(
    private val oldIndex: Int,
    private val newIndex: Int,
    private val useFixedCap: Boolean,
    private val maxCount: Int,
    private val state: MutableIntState,
    private val listA: MutableState<List<Int>>,
    private val listB: MutableState<List<Int>>,
    private val listC: MutableState<List<Int>>
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Equal indices mean nothing moved, so the layout is left untouched.
        if (oldIndex != newIndex) {
            if (useFixedCap) {
                val spacing: Float = SourceHelpers.gridSpacing
                val columnCount = state.intValue
                SourceHelpers.updateLayout(state, listA, listB, listC, oldIndex, columnCount)
            } else {
                val spacing: Float = SourceHelpers.gridSpacing
                val columnCount = state.intValue
                // For example, maxCount 3 with a state of 5 gives a cap of 3.
                val cap = maxCount.coerceAtMost(columnCount)
                SourceHelpers.updateLayout(state, listA, listB, listC, oldIndex, cap)
            }
        }
    }
}
