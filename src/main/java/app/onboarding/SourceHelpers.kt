package app.onboarding

import android.text.format.DateUtils
import android.text.format.Formatter
import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.ui.platform.LocalContext
import app.anilist.SourceDescriptor
import app.model.MainUiState
import java.util.Locale

/** Source and settings helpers of the screens: sort keys, enabled state and shown sizes and times. */
object SourceHelpers {
    /** A key that compares texts without case or surrounding blanks. */
    @JvmStatic
    fun normalizedKey(text: String): String = text.trim().lowercase(Locale.ROOT)

    @JvmStatic
    fun sortableName(name: String): String = normalizedKey(name)

    /** A source is enabled unless the user disabled its key. */
    @JvmStatic
    fun isEnabled(state: MainUiState, source: SourceDescriptor): Boolean = util.sourceKey(source) !in state.disabledSourceKeys

    @OptIn(InternalComposeApi::class)
    private fun context(composer: Composer) = composer.consume(LocalContext)

    /** A byte count as the system shows file sizes ("1.5 MB"). */
    @JvmStatic
    fun formatBytes(bytes: Long, composer: Composer): String = Formatter.formatShortFileSize(context(composer), bytes)

    /** A past moment relative to now ("5 minutes ago"). */
    @JvmStatic
    fun formatRelativeTime(epochMillis: Long, composer: Composer): String =
        DateUtils.getRelativeTimeSpanString(epochMillis, System.currentTimeMillis(), DateUtils.MINUTE_IN_MILLIS).toString()

    /** A sync moment as date and time. */
    @JvmStatic
    fun formatSyncTime(epochMillis: Long, composer: Composer): String =
        DateUtils.formatDateTime(context(composer), epochMillis, DateUtils.FORMAT_SHOW_DATE or DateUtils.FORMAT_SHOW_TIME)
}
