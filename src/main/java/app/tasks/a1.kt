/*
 * Writes every value it is invoked with straight into the given Compose state; kind is stored but
 * never read.
 */
package app.tasks

import androidx.compose.runtime.MutableState

/** A merged setter; kind 11 (the library tags sheet's search field, TagsContent) writes the text into state. */
class a1(private val state: MutableState<Any?>, private val kind: Int) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        state.value = value
    }
}
