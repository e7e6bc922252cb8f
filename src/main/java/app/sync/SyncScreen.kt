package app.sync

import androidx.compose.runtime.Composable
import app.library.MainViewModel
import app.model.MainUiState
import app.onboarding.SettingsScreens
import app.shell.LibraryTab

// The settings tab's page. ScaffoldContent calls it as SyncScreenKt.SyncPage(state, viewModel, page, onPageClick,
// composer, changed); BlockLambda 12 restarts the same page as SettingsScreens.TabOptions.

/** The settings tab: SettingsScreens.TabOptions draws it. */
@Composable
fun SyncPage(state: MainUiState, viewModel: MainViewModel, page: LibraryTab, onPageClick: (LibraryTab) -> Unit) =
    SettingsScreens.TabOptions(state, viewModel, page, onPageClick)
