// First-commit branches of app.cache.queries.CallbackFunction (a merged lambda group) that can't compile, kept out
// of the build (listed in left-out.txt), inside the member they belong to. They are library-copy kinds over R8
// names no file declares: foundation's interaction emit (7, 12: c0.i_2, c0.j_2, c0.h_2) and a node search (10, 11:
// y.o0_2, l2.b_2, o2.x_2). The built class keeps these kinds reduced to a throw; no app path reaches them.
package app.cache.queries

import kotlin.jvm.internal.Ref

/**
 * One Function1 whose behavior arity picks; receiver and args are fixed at construction, and p1 is
 * used only by branches 10 and 11.
 */
internal class CallbackFunction(val arity: Int, val receiver: Any, val args: Any?) : Function1<Any, Any> {

    override fun invoke(p1: Any): Any {
        when (arity) {
            // p1 is ignored: receiver.b gets args, and the result is always Unit.
            7 -> {
                (receiver as c0.i_2).b(args as c0.j_2)
                return Unit
            }
            10 -> {
                val found = args as Ref.BooleanRef
                // The call runs on every invoke, even after found is set; only its result stops
                // counting.
                val matched = (p1 as y.o0_2).G(receiver as l2.b_2)
                // found is sticky: once any call matches, every later call returns false.
                found.element = found.element || matched
                return !found.element
            }
            11 -> {
                // Same sticky rule as branch 10, with j0 and an o2.x_2 receiver; args is the same
                // BooleanRef on every call.
                val found = args as Ref.BooleanRef
                val matched = (p1 as y.o0_2).j0(receiver as o2.x_2)
                found.element = found.element || matched
                return !found.element
            }
            12 -> {
                (receiver as c0.i_2).b(args as c0.h_2)
                return Unit
            }
        }
    }
}
