// First-commit branch of app.reader2.ScrollActionHandler (a merged lambda group) that can't compile, kept out of the
// build (listed in left-out.txt), inside the member it belongs to. The else kind is a foundation animation step
// (w.y0_2, w.f_2, w.i_2, w.k_2), a library copy under R8 names no file declares; the built class has it as a throw.
package app.reader2

import kotlin.jvm.internal.Ref
import w.f_2
import w.i_2
import w.k_2
import w.y0_2

/**
 * Each kind reads the stored fields layoutInfo, owner, callback and action as different types. The
 * else kind casts them to a ref, an f_2, a k_2 and a step callback.
 */
class ScrollActionHandler {
    override fun invoke(value: Any?) {
        when (kind) {
            else -> {
                val targetRef = layoutInfo as Ref.ObjectRef<i_2?>
                val source = owner as f_2
                val stepState = callback as k_2
                val onStep = action as (i_2) -> Unit
                
                // value must be a boxed Long; any other type fails this cast.
                val targetOffsetBits = value as Long
                // The ref is read when the handler runs, not when it was built, so the latest
                // stored element is the one used.
                val currentScrollOffset = targetRef.element
                
                // Throws if the ref still holds null when this runs.
                y0_2.e(currentScrollOffset!!, targetOffsetBits, threshold, source, stepState, onStep)
            }
        }
    }
}
