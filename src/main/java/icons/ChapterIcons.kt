/*
 * Two getters that forward to icon getters elsewhere; each read calls through again rather than
 * storing the icon.
 */
package icons

import androidx.compose.ui.graphics.vector.ImageVector
import app.constants.AnilistConstants
import app.util.AppUtils

// The chapter row's swipe label icons (SourceScreenKt.swipeableChapterRow): read marks it read, replay unread.
val MarkReadIcon: ImageVector get() = AnilistConstants.getCheckIcon()
val MarkUnreadIcon: ImageVector get() = AppUtils.replayIcon()
