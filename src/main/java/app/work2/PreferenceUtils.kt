package app.work2

import android.content.SharedPreferences

object PreferenceUtils {
    fun putBoolean(prefs: SharedPreferences, key: String, value: Boolean) = prefs.putBoolean(key, value)
}
