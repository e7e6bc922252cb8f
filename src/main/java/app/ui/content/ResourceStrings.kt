/*
 * Returns the string from collections.unsigned.a_2.n, passing all five arguments through in the
 * same order.
 */
package app.ui.content

import androidx.annotation.StringRes
import androidx.compose.runtime.Composer

/** A string resource read inside a replace group of its own (FilterPanelContent's "any"): collections.unsigned.a_2.n. */
object ResourceStrings {
    @JvmStatic
    fun stringResource(composer: Composer, key: Int, @StringRes id: Int, resources: Composer, isNode: Boolean): String =
        collections.unsigned.a_2.n(composer, key, id, resources, isNode)
}
