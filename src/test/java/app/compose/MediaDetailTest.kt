/*
 * Renders the details page and its tracking editor for a manga set as the view model's selected
 * media, then checks the page's text through the Compose semantics tree. It then clicks the
 * "Reading" status and follows the view model's state until the entry is saved. nodes finds the
 * Compose host view by a level-by-level walk of the window's views and flattens its unmerged
 * semantics tree, and texts gathers every Text value from it. Composition, state collection and
 * the delayed auto-save all run on Robolectric's main looper, so the test idles it after each
 * step.
 */
package app.compose

import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.MaterialTheme
import androidx.compose.ui.Modifier
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.test.core.app.ApplicationProvider
import app.anilist.AnilistMedia
import app.anilist.AnilistTitle
import app.anilist.ListStatus
import app.library.MainViewModel
import com.renvono.app.RenvonoApplication
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.runBlocking
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/** The details page shows the view model's selected media; picking a status in its tracking editor (the quick drawer's) updates the state and,
 * with auto-save on, saves the entry. */
@RunWith(RobolectricTestRunner::class)
class MediaDetailTest {
    @Test
    fun detailsPageShowsTheTitleAndAStatusTapUpdatesTheEditor() {
        val app = ApplicationProvider.getApplicationContext<RenvonoApplication>()
        val viewModel = MainViewModel(app.container)
        val media = AnilistMedia(
            7, null, AnilistTitle("Aoi Minato", null, null, "Blue Harbor"), "A quiet port town.", null, null, 42, null,
            "MANGA", "RELEASING", 81, null, 2020, null, null, listOf("Drama"), emptyList(), false, null, emptyList(), emptyList(), "JP",
        )
        // The media is set before setContent, so the first composition already has it; the `!!`
        // below depends on this order.
        viewModel.updateUi { it.copy(selectedMedia = media) }
        // setup() takes the activity through its lifecycle to resumed, so setContent can attach a
        // composition that actually lays out.
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent {
            // Collecting uiState as state makes the page recompose whenever the view model changes
            // editStatus or selectedListEntry.
            val state = viewModel.uiState.collectAsState().value
            // The page and, beside it, its tracking editor (the quick drawer's, the dock's Options on a title)
            MaterialTheme {
                Column {
                    // weight(1f) gives the page the Column's leftover height, so the editor below
                    // keeps the space it measures for itself.
                    Box(Modifier.weight(1f)) { MediaDetailUi.MediaDetail(state, viewModel, state.selectedMedia!!, {}, {}, {}) }
                    MediaDetailUi.TrackingEditor(state, viewModel)
                }
            }
        }
        // Runs the pending composition and layout so the semantics tree exists before it is read.
        ShadowLooper.idleMainLooper()
        val texts = texts(activity)
        // The whole text list is the failure message, so a missing value shows what was rendered
        // instead.
        assertTrue(texts.toString(), "Blue Harbor" in texts && "A quiet port town." in texts && "Drama" in texts)

        // In the unmerged tree the "Reading" label is its own node and usually carries no click
        // action itself.
        val reading = nodes(activity).first { n -> n.config.getOrNull(SemanticsProperties.Text)?.any { it.text == "Reading" } == true }
        // The search climbs the label's parents to the nearest node with OnClick, which is the
        // status control, and fires its action directly.
        generateSequence(reading) { it.parent }.first { it.config.getOrNull(SemanticsActions.OnClick) != null }
            .config[SemanticsActions.OnClick].action!!.invoke()
        ShadowLooper.idleMainLooper()
        // The "Reading" label maps to ListStatus.CURRENT in editStatus.
        assertEquals(ListStatus.CURRENT, viewModel.uiState.value.editStatus)

        // With auto-save on, the pick is saved once edits pause: the entry lands in the database and the editor.
        ShadowLooper.idleMainLooper(MainViewModel.TRACKING_SYNC_DELAY_MS, TimeUnit.MILLISECONDS)
        // The save writes through the database off the main thread, so the loop polls at most 200
        // times with 10 ms sleeps (about 2 s). It idles the main looper on each pass so results
        // posted back are applied. It stops once an entry exists and is no longer saving.
        var waits = 0
        while ((viewModel.uiState.value.selectedListEntry == null || viewModel.uiState.value.isSavingEntry) && waits++ < 200) {
            Thread.sleep(10)
            ShadowLooper.idleMainLooper()
        }
        assertEquals(ListStatus.CURRENT, viewModel.uiState.value.selectedListEntry?.status)
        // The row is read straight from the DAO by media id 7, so this checks that the write was
        // stored and not only shown in the state.
        assertEquals(ListStatus.CURRENT, runBlocking { app.container.database.listEntryDao().getEntry(7) }?.status)
    }

    private fun nodes(activity: ComponentActivity): List<SemanticsNode> {
        // Depth-first, pre-order flattening: a node comes before its children.
        fun walk(n: SemanticsNode): List<SemanticsNode> = listOf(n) + n.children.flatMap { walk(it) }
        val root = activity.window.decorView.rootView as android.view.ViewGroup
        // Each step of the sequence is the next level of child views; ifEmpty returning null ends
        // it after the deepest level. first() picks the first ViewRootForTest, which is the
        // Compose host view, and throws if there is none.
        val owner = generateSequence(listOf<android.view.View>(root)) { level ->
            level.flatMap { v -> (v as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).map { g.getChildAt(it) } } ?: emptyList() }.ifEmpty { null }
        }.flatten().filterIsInstance<ViewRootForTest>().first()
        // The unmerged root keeps each Text node separate instead of folding it into its clickable
        // parent; this is why the click has to climb to a parent.
        return walk(owner.semanticsOwner.unmergedRootSemanticsNode)
    }

    private fun texts(activity: ComponentActivity) =
        nodes(activity).flatMap { n -> n.config.getOrNull(SemanticsProperties.Text)?.map { it.text } ?: emptyList() }
}
