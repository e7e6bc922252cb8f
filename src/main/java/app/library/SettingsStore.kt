package app.library

import android.content.Context
import android.content.SharedPreferences

/**
 * The app's settings in SharedPreferences (the package's default preferences file). Callers read
 * and write most keys on the SharedPreferences itself, which they reach under several names.
 */
class SettingsStore(context: Context) {
    val prefs: SharedPreferences = context.getSharedPreferences(context.packageName + "_preferences", Context.MODE_PRIVATE)
    val sharedPreferences: SharedPreferences get() = prefs
    val preferences: SharedPreferences get() = prefs
    val store: SharedPreferences get() = prefs

    fun isNewChapterCheckEnabled(): Boolean = prefs.getBoolean("library.new.chapter.checks.enabled", false)

    fun setAccessToken(token: String?) = prefs.edit().putString("anilist.access.token", token).apply()

    fun setLibrarySyncedAt(epochMillis: Long) = prefs.edit().putLong("anilist.library.synced.at", epochMillis).apply()
}
