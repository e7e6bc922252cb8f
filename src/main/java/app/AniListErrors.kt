package app

import android.content.Context

/** An AniList failure as the user reads it, as Kotlin callers name it: AppHelpers.getAniListErrorMessage. */
fun getAniListErrorMessage(error: Throwable, context: Context, fallback: String): String =
    AppHelpers.getAniListErrorMessage(error, context, fallback)
