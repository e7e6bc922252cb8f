/*
 * Supplies the download rows' icons from one static place: replay from AppUtils, check from
 * Material's filled set.
 */
package app.constants

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.ui.graphics.vector.ImageVector

/** Icons the download rows show under the name AnilistConstants: replay (retry) and check (downloaded). */
object AnilistConstants {
    /**
     * JvmStatic lets Java call these without going through INSTANCE.
     */
    @JvmStatic fun getReplayIcon(): ImageVector = app.util.AppUtils.replayIcon()
    @JvmStatic fun getCheckIcon(): ImageVector = Icons.Filled.Check
}
