/*
 * Renders a row of selectable chips: invoking b3_2 runs chipsBody with its item list, selected set
 * and toggle callback, and chipsBody emits one SelectableChip per item, labelled with the item's
 * toString.
 */
package app.tasks

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import app.flow3.SelectableChip

// One chip per item, selected while in selected; a tap calls onToggle(item, whether it is to be picked).
private val chipsBody: @Composable (List<*>, Set<*>, Function2<Any?, Any?, Any?>) -> Unit = { items, selected, onToggle ->
    items.forEach { item -> SelectableChip(item in selected, { onToggle(item, item !in selected) }) { Text(item.toString()) } }
}

/** A merged chip-row content; kind 5 is the library tags sheet's tags (TagsContent, in a LambdaSlot). */
class b3_2(private val items: List<*>, private val selected: Set<*>, private val onToggle: Function2<Any?, Any?, Any?>, private val kind: Int) :
    Function2<Composer, Int, Unit> {
    /**
     * The incoming changed bits are dropped and 0 is passed instead; kind is never read.
     */
    override fun invoke(composer: Composer, changed: Int) {
        (chipsBody as ComposableLambda).invoke(items, selected, onToggle, composer, 0)
    }
}
