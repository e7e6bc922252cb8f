/*
 * Acts as a composable function object whose branch is picked by kind. Kind 0 builds a modifier
 * from a fixed semantics block, a state-dependent block and an optional alpha, then runs the
 * content lambda stored in the MutableState with changed 0. Any other kind creates a kind-0
 * instance over the same state and content, keys it with 1022273628 and hands it to f1.i_2.a. Both
 * branches call composer.S() instead when composer.P returns false.
 */
package app.ui.content2

import androidx.compose.runtime.MutableState
import app.core.l0_2
import app.ui.content2.c0_2

class PanelContent(
    @JvmField val state: c0_2,
    @JvmField val content: MutableState<*>,
    @JvmField val kind: Int,
) : (l0_2, Int) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: l0_2, changed: Int) {
        when (kind) {
            // Lays out the stored content inside a single layout node.
            0 -> {
                // The second argument is false only when the low two bits of changed equal 2. For
                // example, changed 6 (binary 110) gives false, while changed 3 gives true.
                if (composer.P(changed and 1, (changed and 3) != 2)) {
                    var semanticsBlock = composer.M()
                    val empty = f1.n_2.a
                    if (semanticsBlock === empty) {
                        semanticsBlock = t3.d_2.g
                        composer.g0(semanticsBlock)
                    }
                    val semantics = b3.o_2.a(androidx.compose.ui.Modifier.Companion, false, semanticsBlock as Function1<Any?, Unit>)
                    val stateChanged = composer.h(state)
                    var positionedBlock = composer.M()
                    // The positioned block depends on state, so it is rebuilt whenever
                    // composer.h(state) returns true, not only when composer.M() returns f1.n_2.a.
                    // The semantics block above, by contrast, is created once.
                    if (stateChanged || positionedBlock === empty) {
                        positionedBlock = t3.l(state, 1)
                        composer.g0(positionedBlock)
                    }
                    var modifier = r2.d0_2.m(semantics, positionedBlock as Function1<Any?, Unit>)
                    val alpha =
                        if (state.canCalculatePosition) 1.0f else 0.0f
                    if (alpha != 1.0f) {
                        modifier = c2.b0_2.p(modifier, alpha, null, 520187)
                    }
                    val parent = t3.p_2.a
                    val function2 = content.value as Function2<l0_2, Int, Unit>
                    var storedPolicy = composer.M()
                    if (storedPolicy === empty) {
                        storedPolicy = t3.o_2.a
                        composer.g0(storedPolicy)
                    }
                    val measurePolicy = storedPolicy as androidx.compose.ui.layout.MeasurePolicy
                    val keyHash = composer.T.hashCode()
                    val locals = composer.l()
                    val materialized = v1.a_2.c(composer, modifier)
                    val factory = t2.h_2.b
                    composer.a0()
                    if (composer.S) {
                        composer.k(factory)
                    } else {
                        composer.j0()
                    }
                    f1.i_2.q(composer, measurePolicy, t2.h_2.f)
                    f1.i_2.q(composer, locals, t2.h_2.e)
                    f1.i_2.q(composer, keyHash, t2.h_2.g)
                    f1.i_2.n(composer, t2.h_2.h)
                    f1.i_2.q(composer, materialized, t2.h_2.d)
                    function2.invoke(composer, 0)
                    composer.p(true)
                } else {
                    composer.S()
                }
            }

            // Provides a value to the content of kind 0.
            else -> {
                if (composer.P(changed and 1, (changed and 3) != 2)) {
                    f1.i_2.a(
                        t3.p_2.b.a(true),
                        p1.v_2.d(1022273628, PanelContent(state, content, 0), composer),
                        composer,
                        56
                    )
                } else {
                    composer.S()
                }
            }
        }
    }
}
