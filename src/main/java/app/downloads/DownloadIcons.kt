/*
 * Forwards to ChapterUtils.getDownloadIcon, so both names give the same icon.
 */
package app.downloads

import androidx.compose.ui.graphics.vector.ImageVector
import app.work4.ChapterUtils

/** The download icon (ChapterUtils' one) under the name DownloadIcons. */
object DownloadIcons {
    @JvmStatic fun getDownloadIcon(): ImageVector = ChapterUtils.getDownloadIcon()
}
