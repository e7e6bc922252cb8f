/*
 * Emits into ListItemUpdater at an index inside a two-item list and at one outside it, and checks
 * that only the in-range slot changes.
 */
package app.onboarding

import androidx.compose.runtime.mutableStateOf
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test

/** The Sources page's per-page offsets (ListItemUpdater, the pager page's viewport effect): its own page only. */
class ListItemUpdaterTest {
    @Test
    fun writesTheValueAtItsPageAndIgnoresAPageOutsideTheList() = runBlocking {
        val offsets = mutableStateOf(listOf(0, 0))
        ListItemUpdater(offsets, 1).emit(40)
        // Index 5 is past the end of the list, so this emit must leave the list unchanged instead
        // of failing.
        ListItemUpdater(offsets, 5).emit(99)
        assertEquals(listOf(0, 40), offsets.value)
    }
}
