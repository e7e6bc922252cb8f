/*
 * Turns a Throwable into text for the user through AppHelpers.getAniListErrorMessage. The entry
 * points differ only in argument order and in the fallback they supply.
 */
package app.errors

import android.content.Context
import app.AppHelpers

/** A failure as the user reads it: AniList's statuses by their messages, else the failure's own message. */
object ErrorMessages {
    /**
     * The fallback passed here is error.toString(), which for a Throwable is its class name
     * followed by its message when it has one.
     */
    fun describe(context: Context, error: Throwable): String = AppHelpers.getAniListErrorMessage(error, context, error.toString())

    /** The failure's text, or fallback where it has none (the library's batch delete). */
    fun describe(error: Throwable, context: Context, fallback: String): String = describeError(error, context, fallback)
}

/** The failure's text, or fallback where it has none (ScheduledBackupRunner). */
fun describeError(error: Throwable, context: Context, fallback: String): String = AppHelpers.getAniListErrorMessage(error, context, fallback)

/** The failure's text, or fallback where it has none (CacheSaveTask's custom-list saves). */
fun errorMessageFor(error: Throwable, context: Context, fallback: String): String = AppHelpers.getAniListErrorMessage(error, context, fallback)
