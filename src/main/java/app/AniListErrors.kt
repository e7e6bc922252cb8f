package app

import android.content.Context
import app.anilist2.ApiException
import com.renvono.app.R

/**
 * An AniList failure as the user reads it: session expired (401), rate limited (429), server error (500), any other
 * status as a failed request with its code; other throwables show their own message, else the fallback.
 * (AppHelpers.getAniListErrorMessage, which is not in the build yet, says the same.)
 */
fun getAniListErrorMessage(error: Throwable, context: Context, fallback: String): String = when {
    error !is ApiException -> error.message ?: fallback
    error.statusCode == 401 -> context.getString(R.string.anilist_error_session_expired)
    error.statusCode == 429 -> context.getString(R.string.anilist_error_rate_limited)
    error.statusCode == 500 -> context.getString(R.string.anilist_error_server)
    else -> context.getString(R.string.anilist_error_request_failed,
        error.statusCode?.let { context.getString(R.string.anilist_error_status_suffix, it) } ?: "")
}
