/*
 * Exposes Material's auto-mirrored back arrow through a static getter, so the icon flips under
 * right-to-left layout.
 */
package u1

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.ui.graphics.vector.ImageVector

/** The back button's icon (content description common_back): material AutoMirrored.Filled.ArrowBack. */
object p_2 {
    @JvmStatic fun g(): ImageVector = Icons.AutoMirrored.Filled.ArrowBack
}
