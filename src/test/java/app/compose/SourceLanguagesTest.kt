/*
 * Drives MainViewModel's source-language and source-enable callbacks directly, with no UI, and
 * checks the resulting state and the stored preference. The test first waits for the view model's
 * start-up jobs, so their result cannot overwrite the state it sets. Each toggle builds a
 * StateUpdateLambda from the state as it is at that moment, so every call sees the previous call's
 * result. ViewModelFunctionAdapter and BooleanCallback cover the sources panel's bulk switch and
 * its single-source switch.
 */
package app.compose

import android.os.Looper
import androidx.lifecycle.viewModelScope
import androidx.test.core.app.ApplicationProvider
import app.anilist.SourceDescriptor
import app.flow.ViewModelFunctionAdapter
import app.library.MainViewModel
import app.onboarding.BooleanCallback
import com.renvono.app.RenvonoApplication
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.job
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** A source language chip's toggle (StateUpdateLambda kind 1): the stored set, the visible sources and the selection; the sources panel's switches. */
@RunWith(RobolectricTestRunner::class)
class SourceLanguagesTest {
    /**
     * One source per language code: "en" and "all". Their package and id make the "package:id"
     * keys checked in disabledSourceKeys.
     */
    private val english = SourceDescriptor(1L, "Harbor Scans", "en", "stubs.extensions.harbor")
    private val multi = SourceDescriptor(2L, "Lantern Comics", "all", "stubs.extensions.lantern")

    @Test
    fun aToggleFiltersTheSourcesAndNeverLeavesTheSetEmpty() {
        val app = ApplicationProvider.getApplicationContext<RenvonoApplication>()
        // Each child job of viewModelScope gets up to 200 rounds of a main-looper idle and a 10 ms
        // sleep until it completes.
        val viewModel = MainViewModel(app.container)
        // the start's load of the installed sources (none here) finishes before the state below is set
        viewModel.viewModelScope.coroutineContext.job.children.forEach { job ->
            repeat(200) { if (!job.isCompleted) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(10) } }
        }
        // The update goes straight to the uiState flow: source 1 is selected and only English is
        // on.
        viewModel.uiState.update { it.copy(allInstalledSources = listOf(english, multi), sourceLanguages = setOf("en"), selectedSourceId = 1L) }
        // The first argument is true only for the "all" chip, and the state snapshot is read each
        // time the lambda runs.
        val toggle = { code: String -> StateUpdateLambda(code == "all", viewModel, code, viewModel.uiState.value).invoke() }

        // the only language off: the device's language comes back, with "all"
        toggle("en")
        assertEquals(setOf("en", "all"), viewModel.uiState.value.sourceLanguages)
        // With "en" and "all" both on, both sources are visible.
        assertEquals(listOf(english, multi), viewModel.uiState.value.installedSources)
        // then English off: only the multi-language source stays, and the selection moves to it
        toggle("en")
        assertEquals(setOf("all"), viewModel.uiState.value.sourceLanguages)
        assertEquals(listOf(multi), viewModel.uiState.value.installedSources)
        // Source 1 is hidden with English off, so the selection moves from id 1 to the only
        // visible source, id 2.
        assertEquals(2L, viewModel.uiState.value.selectedSourceId)
        // The language set is stored in prefs under "sources.languages" as well as in the state.
        assertEquals(setOf("all"), app.container.settings.prefs.getStringSet("sources.languages", null))
        // the "all" chip does nothing
        toggle("all")
        // Toggling "all" leaves the set unchanged, so it cannot be switched off and the set never
        // becomes empty.
        assertEquals(setOf("all"), viewModel.uiState.value.sourceLanguages)
        // the sources panel's All off (ViewModelFunctionAdapter 4) and a source's switch (BooleanCallback 17 over selector 3)
        ViewModelFunctionAdapter(4, viewModel).invoke(listOf(english, multi), false)
        assertEquals(emptyList<SourceDescriptor>(), viewModel.uiState.value.installedSources)
        // Disabling keys each source as "package:id", as in "stubs.extensions.harbor:1".
        assertEquals(setOf("stubs.extensions.harbor:1", "stubs.extensions.lantern:2"), viewModel.uiState.value.disabledSourceKeys)
        BooleanCallback(17, ViewModelFunctionAdapter(3, viewModel), multi).invoke(true)
        // Re-enabling only the multi-language source brings back just that one.
        assertEquals(listOf(multi), viewModel.uiState.value.installedSources)
    }
}
