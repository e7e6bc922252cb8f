/*
 * Drives the Sources settings page under Robolectric. A view model is built and its start-up jobs
 * are let run out. Its UI state is then overwritten with one installed source, and SettingsList is
 * rendered from that state. The order matters: a start-up load finishing after the update could
 * replace the injected source list. Screen reads the rendered texts and taps by text, and each tap
 * is followed by Screen.idle so recomposition settles before the next check.
 */
package app.onboarding

import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.collectAsState
import androidx.lifecycle.viewModelScope
import androidx.test.core.app.ApplicationProvider
import app.anilist.SourceDescriptor
import app.library.MainViewModel
import com.renvono.app.RenvonoApplication
import com.renvono.host.Screen
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.job
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Settings › Sources (SettingsScreens.SettingsList, its body SourceGridContent): the Installed page, then a tab tap turns the pager. */
@RunWith(RobolectricTestRunner::class)
class SourcesPageTest {
    @Test
    fun theInstalledPageThenTheRepositoryTabTurnsThePager() {
        val app = ApplicationProvider.getApplicationContext<RenvonoApplication>()
        val viewModel = MainViewModel(app.container)
        // the start's load of the installed sources (none here) finishes before the state below is set
        viewModel.viewModelScope.coroutineContext.job.children.forEach { job ->
            repeat(200) { if (!job.isCompleted) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(10) } }
        }
        val harbor = SourceDescriptor(1L, "Harbor Scans", "en", "stubs.extensions.harbor")
        // Harbor is in both the full and the shown source lists, and its language "en" is in the
        // language set, which is what the "1 of 1 active" check below expects.
        viewModel.uiState.update { it.copy(allInstalledSources = listOf(harbor), installedSources = listOf(harbor), sourceLanguages = setOf("en")) }
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent {
            // collectAsState recomposes the page whenever uiState changes, so later state updates
            // reach the screen.
            val state = viewModel.uiState.collectAsState().value
            MaterialTheme { SettingsScreens.SettingsList(state, viewModel, activity) {} }
        }
        Screen.idle(0)
        val shown = { Screen.shown().joinToString("\n") }
        // The joined screen text is the assertion message, so a failure prints what was on screen.
        assertTrue(shown(), "Harbor Scans" in shown() && "1 of 1 active" in shown())

        Screen.tap("Repository")
        Screen.idle(0)
        assertTrue(shown(), "Repository index URL" in shown())
        // The Installed page's count is gone from the shown texts, so the pager has turned away
        // from that page.
        assertFalse(shown(), "1 of 1 active" in shown())
    }
}
