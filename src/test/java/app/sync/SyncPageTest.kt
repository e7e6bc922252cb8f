/*
 * Renders SyncPage in a bare activity, its current page held in remembered local state starting at
 * LibraryTab.MAIN. The page-change callback writes that state, so a tap that changes page
 * recomposes the content. The test reads texts through the semantics tree, clicks a category's
 * clickable ancestor, and checks that the category's content replaced the list.
 */
package app.sync

import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.test.core.app.ApplicationProvider
import app.library.MainViewModel
import app.shell.LibraryTab
import com.renvono.app.RenvonoApplication
import com.renvono.host.Screen
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/** The settings tab lists its categories; a tap on one opens it in place of the list. */
@RunWith(RobolectricTestRunner::class)
class SyncPageTest {
    @Test
    fun settingsHomeListsCategoriesAndATapOpensOne() {
        val viewModel = MainViewModel(ApplicationProvider.getApplicationContext<RenvonoApplication>().container)
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent {
            // Remembered, so the selected page survives recomposition; the callback handed to
            // SyncPage is its only writer.
            var page by remember { mutableStateOf(LibraryTab.MAIN) }
            MaterialTheme { SyncPage(viewModel.uiState.collectAsState().value, viewModel, page) { page = it } }
        }
        ShadowLooper.idleMainLooper()
        // The category list shows "Appearance" but not a setting inside it.
        assertTrue(texts(activity).toString(), "Appearance" in texts(activity) && "Show Android status bar" !in texts(activity))

        val appearance = nodes(activity).first { n -> n.config.getOrNull(SemanticsProperties.Text)?.any { it.text == "Appearance" } == true }
        // Clicks the nearest ancestor of the "Appearance" text that has a click action.
        generateSequence(appearance) { it.parent }.first { it.config.getOrNull(SemanticsActions.OnClick) != null }
            .config[SemanticsActions.OnClick].action!!.invoke()
        ShadowLooper.idleMainLooper()
        // After the tap the Appearance setting shows, and the "Downloads" category is gone, so the
        // category took the list's place.
        assertTrue(texts(activity).toString(), "Show Android status bar" in texts(activity) && "Downloads" !in texts(activity))
    }

    private fun nodes(activity: ComponentActivity) = Screen.nodes(listOf(activity.window.decorView))

    private fun texts(activity: ComponentActivity) =
        nodes(activity).flatMap { n -> n.config.getOrNull(SemanticsProperties.Text)?.map { it.text } ?: emptyList() }
}
