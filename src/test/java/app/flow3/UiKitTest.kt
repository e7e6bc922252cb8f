/*
 * Renders a sheet slot built from MediaTitleLambda that wraps a single TextButton inside a
 * Robolectric ComponentActivity. It then finds the Compose host view and flattens its semantics
 * tree. The test checks that the only visible text is the button's label, and that firing the
 * button's click action through semantics runs the callback exactly once.
 */
package app.flow3

import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.sources.ComposableLambda
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/** The decompiled sheet slot (MediaTitleLambda) shows the kit's sheet holding the kit's button; a tap calls back. */
@RunWith(RobolectricTestRunner::class)
class UiKitTest {
    @Test
    fun sheetShowsItsButtonAndATapCallsBack() {
        var taps = 0
        // Matches the ColumnScope content shape the inner ComposableLambda calls, with scope,
        // composer and an int. Only the composer is passed on to the button.
        val body = { _: ColumnScope, composer: androidx.compose.runtime.Composer, _: Int ->
            UiComponents.TextButton("Apply", { taps++ }, null, null, null, false, false, null, null, composer, 0, 2044)
        }
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent {
            MaterialTheme { ComposableLambda(2, MediaTitleLambda(0f, 0f, 0.8f, false, ComposableLambda(1, body, true)), true).invoke(currentComposer, 0) }
        }
        // Flushes posted work so that the first composition and its semantics exist before the
        // tree is read.
        ShadowLooper.idleMainLooper()
        fun walk(n: SemanticsNode): List<SemanticsNode> = listOf(n) + n.children.flatMap { walk(it) }
        val root = activity.window.decorView.rootView as android.view.ViewGroup
        // Searches the view tree breadth first: each level holds every child of the previous
        // level's ViewGroups, and ifEmpty(null) ends the sequence once a level has no children.
        // The first view implementing ViewRootForTest owns the semantics tree.
        val owner = generateSequence(listOf<android.view.View>(root)) { level ->
            level.flatMap { v -> (v as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).map { g.getChildAt(it) } } ?: emptyList() }.ifEmpty { null }
        }.flatten().filterIsInstance<ViewRootForTest>().first()
        val nodes = walk(owner.semanticsOwner.unmergedRootSemanticsNode)
        // Unmerged nodes keep each text on the node that set it, so the single button yields
        // exactly one "Apply" entry. Any other text inside the sheet would fail this check.
        val texts = nodes.flatMap { n -> n.config.getOrNull(SemanticsProperties.Text)?.map { it.text } ?: emptyList() }
        assertEquals(listOf("Apply"), texts)

        // Fires the first node that carries an OnClick action, which has to be the button because
        // the sheet holds nothing else. Idling afterwards lets the callback's effects settle
        // before the count is read.
        nodes.first { it.config.getOrNull(SemanticsActions.OnClick) != null }.config[SemanticsActions.OnClick].action!!.invoke()
        ShadowLooper.idleMainLooper()
        assertTrue(taps == 1)
    }
}
