/*
 * Small helpers. putBoolean goes through the SharedPreferences extension, and the builder helpers
 * append labels and values strictly in call order.
 */
package app.work2

import android.content.SharedPreferences
import java.util.Locale

object PreferenceUtils {
    /**
     * Delegates to the extension, so each call opens its own editor and applies asynchronously.
     */
    fun putBoolean(prefs: SharedPreferences, key: String, value: Boolean) = prefs.putBoolean(key, value)

    // The string-building steps of the generated toString() methods: labels and values in order.
    @JvmStatic
    fun newBuilder(a: String, b: Any?, c: String, d: Any?, e: String): StringBuilder =
        StringBuilder().append(a).append(b).append(c).append(d).append(e)

    @JvmStatic
    fun appendFields(builder: StringBuilder, a: Any?, b: String, c: Any?, d: String) {
        builder.append(a).append(b).append(c).append(d)
    }

    @JvmStatic
    fun appendAndFinish(builder: StringBuilder, value: Any?, end: String): String = builder.append(value).append(end).toString()

    @JvmStatic
    fun joinFields(start: String, value: Any?, end: String): String = start + value + end

    @JvmStatic
    fun concat(a: String, b: String, c: String): String = a + b + c

    /** The text lowercased in the given locale (the callers pass Locale.ROOT twice). */
    @JvmStatic
    fun lowercase(locale: Locale, text: String, @Suppress("UNUSED_PARAMETER") check: Locale): String = text.lowercase(locale)
}
