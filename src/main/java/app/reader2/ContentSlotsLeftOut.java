/*
 * First-commit case of app.reader2.ContentSlots (a merged lambda group) that can't compile, kept out of the build
 * (listed in left-out.txt), inside the member it belongs to. The default case is foundation's text context-menu
 * separator, a library copy under R8 names no file declares (z.c_2, z.e_2, x1_2, e0.o_2, e0.b_2, y.m_2, c2.b0_2,
 * v1.l). The built class keeps it reduced to a throw.
 */
package app.reader2;

import e0.x1_2;
import kotlin.Unit;
import kotlin.jvm.functions.Function3;

public final class ContentSlots implements Function3 {

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        // Shared base modifier for the spacers, the icon sizing and the default branch.
        v1.l modifier = v1.l.b;
        // Every variant runs the default case, which casts its three arguments before composing.
        switch (this.variant) {
            default: {
                // A first argument of any other type throws ClassCastException here.
                z.c_2 scope = (z.c_2) obj;
                f1.l0_2 composer = (f1.l0_2) obj2;
                // changed is the boxed Int of change flags, and a null or non-Integer third
                // argument throws here.
                int changed = (Integer) obj3;
                // Record whether the scope changed since the last composition.
                if ((changed & 6) == 0) {
                    // A true test gives 4 and a false one gives 2. Starting from 16, false makes
                    // 18 and the test below fails, while true makes 20, whose masked value 16
                    // passes.
                    changed |= composer.f(scope) ? 4 : 2;
                }
                // The second test is false only for bit pattern 18 within mask 0x13 (bits 1 and 4
                // set, bit 0 clear). Setting 4 above therefore makes it true.
                if (composer.P(changed & 1, (changed & 0x13) != 18)) {
                    e0.o_2.a(y.m_2.g(x1_2.d(x1_2.c(e0.b_2.s(modifier, 0.0F, z.e_2.l, 1), 1.0F), z.e_2.k), scope.c, c2.b0_2.b),
                            composer, 0);
                } else {
                    // composer.S() runs instead of the drawing call whenever the test fails.
                    composer.S();
                }
                // Both branches return Unit.
                return Unit.INSTANCE;
            }
        }
    }
}
