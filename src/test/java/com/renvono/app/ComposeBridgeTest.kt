/*
 * Runs SwitchRowContent through ComposableLambda kind 1 on the Compose runtime inside a plain
 * ComponentActivity. It then reads the semantics tree to check the row's texts and switch state.
 * checked lives in remembered state and the row's callback writes it, so a click recomposes the
 * row with the new value and its subtitle.
 */
package com.renvono.app

import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.state.ToggleableState
import app.onboarding.SwitchRowContent
import app.sources.ComposableLambda
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/** A decompiled composable (the settings switch row) runs on the real Compose runtime through the bridge. */
@RunWith(RobolectricTestRunner::class)
class ComposeBridgeTest {
    @Test
    fun decompiledSwitchRowShowsItsTextsAndAClickSwitchesIt() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent {
            MaterialTheme {
                var checked by remember { mutableStateOf(false) }
                // The callback writes checked, and the subtitle follows it: false gives "Off",
                // true gives "On".
                val row = SwitchRowContent(true, { value: Boolean -> checked = value }, checked, "Notifications", if (checked) "On" else "Off")
                // Invoked with the current composer, so the row composes into this content.
                ComposableLambda(1, row, true).invoke(currentComposer, 0)
            }
        }
        // Lets the first composition run before the tree is read.
        ShadowLooper.idleMainLooper()
        fun nodes(): List<SemanticsNode> {
            fun walk(n: SemanticsNode): List<SemanticsNode> = listOf(n) + n.children.flatMap { walk(it) }
            val root = activity.window.decorView.rootView
            // Walks views level by level: each level holds the children of the one before, and
            // ifEmpty { null } ends the sequence after the deepest level.
            val views = generateSequence(listOf(root)) { level -> level.flatMap { v -> (v as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).map { g.getChildAt(it) } } ?: emptyList() }.ifEmpty { null } }.flatten()
            // Only Compose host views implement ViewRootForTest; each gives its unmerged semantics
            // root, and the walk flattens it.
            return views.filterIsInstance<ViewRootForTest>().flatMap { walk(it.semanticsOwner.unmergedRootSemanticsNode) }.toList()
        }
        fun texts() = nodes().flatMap { n -> n.config.getOrNull(SemanticsProperties.Text)?.map { it.text } ?: emptyList() }
        fun switchState() = nodes().firstNotNullOf { it.config.getOrNull(SemanticsProperties.ToggleableState) }

        assertEquals(listOf("Notifications", "Off"), texts())
        assertEquals(ToggleableState.Off, switchState())

        // a tap on the row (the decompiled clickable) reports the switched value
        val row = nodes().first { n -> n.config.getOrNull(SemanticsActions.OnClick) != null && n.config.getOrNull(SemanticsProperties.ToggleableState) == null }
        row.config[SemanticsActions.OnClick].action!!.invoke()
        // Lets the recomposition caused by the click run before the texts are read again.
        ShadowLooper.idleMainLooper()
        // The failure message shows the actual texts.
        assertTrue(texts().toString(), texts() == listOf("Notifications", "On"))
        assertEquals(ToggleableState.On, switchState())
    }
}
