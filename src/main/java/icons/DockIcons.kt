/*
 * Read-only icon properties with custom getters, so every access calls through and nothing is
 * cached here: three forward to app icon getters, and two return filled Material icons.
 */
package icons

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.material.icons.filled.Settings
import androidx.compose.ui.graphics.vector.ImageVector
import app.graphics.util.getLibraryBooksIcon
import app.util.AppUtils
import app.work4.ChapterUtils

// The dock's and the resume card's icons (MainUiKt).
val LibraryIcon: ImageVector get() = getLibraryBooksIcon()
val BrowseIcon: ImageVector get() = AppUtils.exploreIcon()
val DownloadsIcon: ImageVector get() = ChapterUtils.getDownloadIcon()
val SettingsIcon: ImageVector get() = Icons.Filled.Settings
val ResumeIcon: ImageVector get() = Icons.Filled.PlayArrow
