package app.ui.manga

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.flow3.ViewModeSelector
import app.library.BackupSettings

/** The view mode picker under the name the settings sections use (DetailScreenContent kinds 2 and 3): ViewModeSelector. */
@Composable
fun DisplayModeSelector(mode: BackupSettings, onChange: (BackupSettings) -> Unit, modifier: Modifier?) = ViewModeSelector(mode, onChange, modifier)
