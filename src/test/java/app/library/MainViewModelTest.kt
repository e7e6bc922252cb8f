package app.library

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.test.core.app.ApplicationProvider
import app.model.MainUiState
import com.renvono.app.RenvonoApplication
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import state.DownloadRegistry

@RunWith(RobolectricTestRunner::class)
class MainViewModelTest {
    @Test
    fun applicationCreatesTheContainerAndTheFactoryBuildsTheViewModel() {
        val app = ApplicationProvider.getApplicationContext<RenvonoApplication>()
        assertSame(app.container, DownloadRegistry.container)
        val viewModel = ViewModelProvider(ViewModelStore(), ReaderViewModelFactory(app.container, 0))[MainViewModel::class.java]
        assertSame(app.container, viewModel.container)
        // a first start: no stored settings, so onboarding shows, in the device language
        assertEquals(MainUiState(showOnboarding = true), viewModel.uiState.value)
    }
}
