package app.sync

import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.library.MainViewModel
import app.model.MainUiState
import app.onboarding.SettingsScreens
import app.shell.LibraryTab

// The settings tab's page. ScaffoldContent calls it as SyncScreenKt.SyncPage(state, viewModel, page, onPageClick,
// composer, changed); its body is settings/ComposeLambda case 5.

/**
 * The settings tab: 720 dp and wider shows the category list and the open category side by side (the settings home
 * shows the profile there); narrower shows the list on the home page and the category alone on the others.
 * onPageClick opens a category.
 */
@Composable
fun SyncPage(state: MainUiState, viewModel: MainViewModel, page: LibraryTab, onPageClick: (LibraryTab) -> Unit) {
    BoxWithConstraints(Modifier.fillMaxSize()) {
        val shown = if (page == LibraryTab.MAIN) LibraryTab.PROFILE else page
        when {
            maxWidth >= 720.dp -> Row(Modifier.fillMaxSize().padding(horizontal = 18.dp), Arrangement.spacedBy(16.dp)) {
                SettingsScreens.settingsMainList(state, shown, onPageClick, Modifier.fillMaxHeight().widthIn(288.dp, 340.dp))
                SettingsScreens.settingsCategoryContent(state, viewModel, shown, Modifier.weight(1f).fillMaxHeight())
            }
            page == LibraryTab.MAIN -> SettingsScreens.settingsMainList(state, page, onPageClick, Modifier.fillMaxSize().padding(horizontal = 18.dp))
            else -> SettingsScreens.settingsCategoryContent(state, viewModel, page, Modifier.fillMaxSize())
        }
    }
}
