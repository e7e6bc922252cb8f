/*
 * Applies the custom-list removal as an untyped one-argument function, casting its input to the
 * shape each kind expects.
 */
package app.lists

import app.anilist.AnilistListEntry
import app.library.AppUtils

/**
 * Removes a custom list by name (any casing): kind 1 from a list entry's customLists, kind 2 from
 * the editor's set of custom lists (AppUtils.withCustomListRemoved). The same transform is
 * app.data.query.QueryFunction(listName, 1 or 2), a merged group still left out for its WorkManager branches.
 */
class CustomListRemoval(private val listName: String, private val kind: Int) : (Any?) -> Any? {
    /**
     * Kind 1 accepts a null entry and returns null. Every other kind treats the input as a
     * non-null set, so a value of another type throws ClassCastException.
     */
    override fun invoke(value: Any?): Any? = when (kind) {
        1 -> (value as AnilistListEntry?)?.let { it.copy(customLists = AppUtils.removeTag(listName, it.customLists)) }
        else -> AppUtils.removeTag(listName, value as Set<String>).toSet()
    }
}
