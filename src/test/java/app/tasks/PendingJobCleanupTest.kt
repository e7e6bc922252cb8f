/*
 * Checks that a completion handler built from a view model, a key and a job clears that key in
 * pendingJobs only while the entry still holds the same job. A stale job that finishes must not
 * drop a newer one stored under the same key.
 */
package app.tasks

import androidx.test.core.app.ApplicationProvider
import app.library.MainViewModel
import com.renvono.app.RenvonoApplication
import kotlinx.coroutines.Job
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A finished page preload takes itself off the view model's pending jobs (EditorStateHandler kind 2), not a newer one. */
@RunWith(RobolectricTestRunner::class)
class PendingJobCleanupTest {
    @Test
    fun aFinishedJobRemovesOnlyItsOwnEntry() {
        val viewModel = MainViewModel(ApplicationProvider.getApplicationContext<RenvonoApplication>().container)
        val old = Job()
        val newer = Job()
        viewModel.pendingJobs["preload:/c/1"] = newer
        // old is not the job stored under the key, so its handler must leave newer in place.
        EditorStateHandler(viewModel, "preload:/c/1", old).invoke(null)
        assertEquals(newer, viewModel.pendingJobs["preload:/c/1"])
        // Now the finishing job is the stored one, so its entry is removed.
        EditorStateHandler(viewModel, "preload:/c/1", newer).invoke(null)
        assertEquals(null, viewModel.pendingJobs["preload:/c/1"])
    }
}
