/*
 * Copies any Iterable into a new mutable ArrayList, so later edits leave the source untouched.
 */
package viewmodel

/** The list copy tasks.DispatchLambda's new list takes of the custom lists' names. */
object Lists {
    @JvmStatic
    fun <T> copyToArrayList(items: Iterable<T>): ArrayList<T> = ArrayList(items.toList())
}
