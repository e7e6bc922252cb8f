/*
 * Checks that the application gives one shared container to both DownloadRegistry and the view
 * model factory. It also checks that settings changed through one MainViewModel are what a new
 * MainViewModel on the same container starts with. Finally, it checks that both merge prompt
 * callbacks close the prompt while only one of them stores ANILIST mode. A new MainViewModel reads
 * stored settings when it is built, which is how these tests observe persistence.
 */
package app.library

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.test.core.app.ApplicationProvider
import app.anilist.ReaderMode
import app.compose.CallbackAction
import app.model.MainUiState
import com.renvono.app.RenvonoApplication
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import state.DownloadRegistry
import kotlinx.coroutines.flow.update

@RunWith(RobolectricTestRunner::class)
class MainViewModelTest {
    @Test
    fun applicationCreatesTheContainerAndTheFactoryBuildsTheViewModel() {
        val app = ApplicationProvider.getApplicationContext<RenvonoApplication>()
        // assertSame requires the registry to hold the very same container instance, not merely an
        // equal one.
        assertSame(app.container, DownloadRegistry.container)
        // Goes through ViewModelProvider with a fresh store, so the factory itself creates the
        // instance.
        val viewModel = ViewModelProvider(ViewModelStore(), ReaderViewModelFactory(app.container, 0))[MainViewModel::class.java]
        assertSame(app.container, viewModel.container)
        // a first start: no stored settings, so onboarding shows, in the device language
        assertEquals(MainUiState(showOnboarding = true), viewModel.uiState.value)
    }

    @Test
    fun settingsSetThroughTheViewModelAreTheNextStartsState() {
        val app = ApplicationProvider.getApplicationContext<RenvonoApplication>()
        val first = MainViewModel(app.container)
        first.setLibraryViewMode(MediaViewMode.LIST)
        first.setBrowseCoverColumns(5)
        first.setReaderMode(ReaderMode.WEBTOON)
        first.setReaderPageGap(7)
        // The theme is set on settings directly rather than through the view model, yet the next
        // view model still reads it.
        first.container.settings.setThemeMode(ThemeMode.DARK)
        // the gap has four levels: 7 is kept as the largest
        assertEquals(3, first.uiState.value.readerPageGapLevel)
        // A new view model on the same container, so every value below must come from stored
        // settings.
        val next = MainViewModel(app.container).uiState.value
        assertEquals(MediaViewMode.LIST, next.libraryViewMode)
        assertEquals(5, next.browseCoverColumns)
        assertEquals(ReaderMode.WEBTOON, next.readerMode)
        assertEquals(3, next.readerPageGapLevel)
        assertEquals(ThemeMode.DARK, next.themeMode)
    }

    @Test
    fun theMergePromptsReplaceSwitchesToAniListAndDismissKeepsTheLocalLibrary() {
        val app = ApplicationProvider.getApplicationContext<RenvonoApplication>()
        val viewModel = MainViewModel(app.container)
        viewModel.uiState.update { it.copy(showAniListMergePrompt = true) }
        // The test expects this callback to close the prompt and leave the mode LOCAL.
        CallbackAction(25, viewModel).invoke()
        assertEquals(false, viewModel.uiState.value.showAniListMergePrompt)
        assertEquals(LibraryMode.LOCAL, viewModel.uiState.value.libraryMode)

        viewModel.uiState.update { it.copy(showAniListMergePrompt = true) }
        // The test expects this callback to close the prompt and store ANILIST mode.
        CallbackAction(24, viewModel).invoke()
        assertEquals(false, viewModel.uiState.value.showAniListMergePrompt)
        // Read from a new view model, so the mode must have been saved and not only set in
        // uiState.
        assertEquals(LibraryMode.ANILIST, MainViewModel(app.container).uiState.value.libraryMode)
    }
}
