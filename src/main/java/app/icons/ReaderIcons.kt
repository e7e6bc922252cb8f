/*
 * Forwards the reader's close-icon request to DataConverter.getCloseIcon as a static method that
 * Java callers can use.
 */
package app.icons

import androidx.compose.ui.graphics.vector.ImageVector
import app.download.model.DataConverter

/** The reader's icons under the name ReaderIcons: close (DataConverter's close icon). */
object ReaderIcons {
    @JvmStatic fun getCloseIcon(): ImageVector = DataConverter.getCloseIcon()
}
