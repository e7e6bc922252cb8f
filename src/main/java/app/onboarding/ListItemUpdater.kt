/*
 * Flow collector that writes each emitted Int into one fixed slot of a Compose list state.
 */
package app.onboarding

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.flow.FlowCollector

class ListItemUpdater(
    private val listState: MutableState<List<Int>>,
    private val index: Int,
) : FlowCollector<Int> {
    override suspend fun emit(value: Int) {
        val dp: Float = SourceHelpers.gridSpacing
        val mutableList = listState.value.toMutableList()
        // An out-of-range index skips the write, but the unchanged copy is still assigned below.
        if (index in mutableList.indices) {
            mutableList[index] = value
        }
        // A new list object replaces the old one, rather than the held list being changed in
        // place.
        listState.value = mutableList
    }
}
