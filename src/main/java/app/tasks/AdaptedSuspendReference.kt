/*
 * Turns a function reference into a two-argument callback whose behaviour depends on kind. Kinds 0
 * and 1 start a gesture coroutine for a packed offset on the owner scope of the receiving node.
 * Any other kind passes a handle and an integer to the content renderer held as the receiver.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package app.tasks

import app.compose.ContentRenderer
import app.core.NodeHandle
import app.geometry.PackedOffset
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlin.coroutines.jvm.internal.SuspendFunction
import kotlin.jvm.internal.AdaptedFunctionReference

/**
 * Function reference shared by several callbacks; [kind] selects which one runs.
 */
class AdaptedSuspendReference(
    arity: Int,
    receiver: Any?,
    owner: Class<*>?,
    name: String?,
    signature: String?,
    flags: Int,
    @JvmField val kind: Int,
) : AdaptedFunctionReference(
    arity,
    receiver,
    owner,
    name,
    signature,
    flags
), Function2<Any?, Any?, Any?>, SuspendFunction {

    /**
     * Every branch returns Unit. Kinds 0 and 1 launch work without waiting for it, and differ only
     * in the last GestureJob argument (2 versus 1). Other kinds need p2 to be a Number.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (kind) {
            0 -> {
                val packed = (p1 as PackedOffset).packed
                val node = receiver as GestureNode
                node.owner.scope().launch(block = GestureJob(node, packed, null, 2) as suspend CoroutineScope.() -> Unit)
                return Unit
            }

            1 -> {
                val packed = (p1 as PackedOffset).packed
                val node = receiver as GestureNode
                node.owner.scope().launch(block = GestureJob(node, packed, null, 1) as suspend CoroutineScope.() -> Unit)
                return Unit
            }

            else -> {
                val handle = p1 as NodeHandle
                val intValue = (p2 as Number).toInt()
                (receiver as ContentRenderer).render(intValue, handle)
                return Unit
            }
        }
    }
}
