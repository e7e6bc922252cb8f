/*
 * Formats a string resource by spreading its vararg arguments into Context.getString, on the
 * Context given at construction.
 */
package app.util

import android.content.Context
import androidx.annotation.StringRes

/** Resolves the app's strings for the reader's error texts (kind is the caller's tag and picks nothing). */
class StringResolver(private val context: Context, private val kind: Int) {
    fun getString(@StringRes id: Int, vararg args: Any): String = context.getString(id, *args)
}
