/*
 * Hands out two Material filled icons through static accessors, so Java callers reach them without
 * going through the Icons receiver.
 */
package app.library

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.AccountCircle
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.ui.graphics.vector.ImageVector

/** The app's icons under the names their callers use: the material account icon (the library's Connect AniList card), refresh (Sync with AniList). */
object AppIcons {
    @JvmStatic fun connectIcon(): ImageVector = Icons.Filled.AccountCircle
    @JvmStatic fun syncIcon(): ImageVector = Icons.Filled.Refresh
}
