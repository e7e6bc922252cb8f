/*
 * Writes one boolean through a fresh editor with apply(), which doesn't block on the disk write.
 */
package app.work2

import android.content.SharedPreferences

fun SharedPreferences.putBoolean(key: String, value: Boolean) = edit().putBoolean(key, value).apply()
