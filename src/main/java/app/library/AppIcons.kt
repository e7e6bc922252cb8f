package app.library

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.AccountCircle
import androidx.compose.ui.graphics.vector.ImageVector

/** The app's icons under the name the library's Connect AniList card calls: the material account icon. */
object AppIcons {
    @JvmStatic fun connectIcon(): ImageVector = Icons.Filled.AccountCircle
}
