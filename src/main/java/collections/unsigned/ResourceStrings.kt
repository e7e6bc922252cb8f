/*
 * Reads a string resource inside a replace group whose key the caller picks, so the lookup sits in
 * its own group in the composition. stringInGroup only forwards to stringOr.
 */
package collections.unsigned

import androidx.compose.runtime.Composer
import app.library.StringResources

/** A string resource read in a group of its own (key), as the inlined stringResource call left it in the decompiled code. */
object ResourceStrings {
    @JvmStatic
    fun stringOr(composer: Composer, key: Int, id: Int, resourceComposer: Composer, unused: Boolean): String {
        // startReplaceGroup and endReplaceGroup must pair up on the same composer.
        composer.startReplaceGroup(key)
        val text = StringResources.getString(id, resourceComposer)
        composer.endReplaceGroup()
        return text
    }

    /** As stringOr (BackupContent2's name for it). */
    @JvmStatic
    fun stringInGroup(composer: Composer, key: Int, id: Int, resourceComposer: Composer, unused: Boolean): String =
        stringOr(composer, key, id, resourceComposer, unused)
}
