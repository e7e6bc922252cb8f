/*
 * A Function0 that picks its behavior from an integer kind fixed at construction, with up to two
 * untyped arguments held in first and second. invoke switches on kind and returns a value for kind
 * 24 alone; that branch casts first to TypeKey and second to KClass and wraps the pair in a list.
 * Callers that want a result must therefore build it with kind 24 and non-null values of those two
 * types, because a failed cast throws before anything is returned.
 */
package backhandler

import keys.TypeKey
import kotlin.reflect.KClass

class TaskDispatcher(
    @JvmField val kind: Int,
    @JvmField val first: Any?,
    @JvmField val second: Any?
) : Function0<Any?> {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any? {
        // Every kind other than 24 throws IllegalStateException with a fixed message, and the else
        // branch does the same for values above 28 and for negative kinds.
        when (kind) {
            0 -> throw IllegalStateException("library-copy branch: activity back-callback holder")
            1 -> throw IllegalStateException("library-copy branch: lifecycle pending action")
            2 -> throw IllegalStateException("library-copy branch: androidx.collection set forEach")
            3 -> throw IllegalStateException("library-copy branch: foundation lazy grid item provider")
            4 -> throw IllegalStateException("library-copy branch: saveable state registry")
            5 -> throw IllegalStateException("library-copy branch: WorkManager shared network callback")
            6 -> throw IllegalStateException("library-copy branch: foundation lazy list item provider")
            7 -> throw IllegalStateException("library-copy branch: WorkManager constraint tracker")
            8 -> throw IllegalStateException("library-copy branch: kotlinx.serialization sealed serializer")
            9 -> throw IllegalStateException("library-copy branch: kotlinx.serialization enum serializer")
            10 -> throw IllegalStateException("library-copy branch: kotlinx.serialization object serializer")
            11 -> throw IllegalStateException("library-copy branch: kotlinx.serialization JSON names map")
            12 -> throw IllegalStateException("library-copy branch: kotlinx.serialization JSON naming strategy")
            13 -> throw IllegalStateException("library-copy branch: foundation text field value")
            14 -> throw IllegalStateException("library-copy branch: text link styles")
            15 -> throw IllegalStateException("library-copy branch: text link opener")
            16 -> throw IllegalStateException("library-copy branch: WorkManager cancel by id")
            17 -> throw IllegalStateException("library-copy branch: WorkManager cancel by name")
            18 -> throw IllegalStateException("no caller in the tree: ValueOption selection (ValueOption, selectedValue)")
            19 -> throw IllegalStateException("no caller in the tree: MainEvent callback (MainEvent)")
            20 -> throw IllegalStateException("library-copy branch: OkHttp HTTP/2 reader")
            21 -> throw IllegalStateException("library-copy branch: OkHttp HTTP/2 settings")
            22 -> throw IllegalStateException("library-copy branch: OkHttp web socket")
            23 -> throw IllegalStateException("no caller in the tree: CatalogAction callback (CatalogAction)")
            // For example, first = some TypeKey k and second = String::class yield listOf(k to
            // String::class), a one-element list; a null first fails the non-null cast with an
            // exception instead.
            24 -> return listOf((first as TypeKey) to (second as KClass<*>))
            25 -> throw IllegalStateException("no caller in the tree: catalog item task (CatalogItem, ViewModelTask)")
            26 -> throw IllegalStateException("library-copy branch: lazy value holder")
            27 -> throw IllegalStateException("library-copy branch: layout position offset")
            28 -> throw IllegalStateException("no caller in the tree: label callback (LabelHolder, LabelValue)")
            else -> throw IllegalStateException("library-copy branch: text classification action")
        }
    }
}
