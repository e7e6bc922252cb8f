/*
 * Stores one boolean through apply, which writes to disk asynchronously.
 */
package storage

import android.content.SharedPreferences

object PrefsEditor {
    fun putBoolean(prefs: SharedPreferences, key: String, value: Boolean) = prefs.edit().putBoolean(key, value).apply()
}
