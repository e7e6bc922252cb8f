package app.onboarding

import androidx.compose.runtime.Composable

/** A custom list's row in Settings › Custom lists (SettingsScreenLambda mode 1): SettingsScreens.filterChipRow. */
@Composable
fun CustomListRow(title: String, count: Int, enabled: Boolean, onClick: () -> Unit, onDelete: () -> Unit) =
    SettingsScreens.filterChipRow(title, count, enabled, onClick, onDelete)
