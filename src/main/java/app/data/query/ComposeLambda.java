/*
 * Packs four small functions behind one Function2 class, chosen by mode. Mode 0 repeats
 * TabRowKt.LabelRow with content. Mode 1 lays out a node whose child is a mode 2 instance over the
 * same content, and mode 2 invokes content with the composer and 0. Any other mode treats content
 * as a list producer: it checks each non-null item against the scope's registry and returns a copy
 * of the list.
 */
package app.data.query;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ComposeLambda implements Function2 {
    public final int mode;
    public final Function2 content;

    /**
     * This constructor always yields mode 0. The three-argument form below takes the mode from its
     * second argument, and its byte serves only to tell the two constructors apart.
     */
    public ComposeLambda(int i, Function2 content) {
        this.mode = 0;
        this.content = content;
    }

    public ComposeLambda(Function2 content, int i, byte b) {
        this.mode = i;
        this.content = content;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.mode) {
            case 0: {
                f1.l0_2 composer = (f1.l0_2) obj;
                ((Integer) obj2).getClass();
                // Only bit 0 is set in the flag word given to f1.i_2.t; content is the sole stored
                // value forwarded.
                int flags = f1.i_2.t(1);
                TabRowKt.LabelRow(this.content, composer, flags);
                return Unit.INSTANCE;
            }
            case 1: {
                f1.l0_2 composer2 = (f1.l0_2) obj;
                int intValue = (Integer) obj2;
                // As elsewhere, low bits equal to 2 make the second argument false. When P returns
                // false, composer2.S() runs and no children are emitted.
                if (composer2.P(intValue & 1, (intValue & 3) != 2)) {
                    float spacing = 6;
                    // The same value 6 feeds both e0.b_2.r, here alongside 10, and e0.i_2.g below.
                    androidx.compose.ui.Modifier padded = e0.b_2.r(androidx.compose.ui.Modifier.Companion, 10, spacing);
                    androidx.compose.ui.Alignment.Vertical alignment = v1.b_2.k;
                    androidx.compose.ui.layout.MeasurePolicy measurePolicy = e0.r1_2.a(e0.i_2.g(spacing), alignment, composer2, 54);
                    int compositeKey = Long.hashCode(composer2.T);
                    androidx.compose.runtime.CompositionLocalMap context = composer2.l();
                    androidx.compose.ui.Modifier resolved = v1.a_2.c(composer2, padded);
                    t2.i_2.b.getClass();
                    kotlin.jvm.functions.Function0 node = t2.h_2.b;
                    composer2.a0();
                    if (composer2.S) {
                        composer2.k(node);
                    } else {
                        composer2.j0();
                    }
                    f1.i_2.q(composer2, measurePolicy, t2.h_2.f);
                    f1.i_2.q(composer2, context, t2.h_2.e);
                    f1.i_2.q(composer2, compositeKey, t2.h_2.g);
                    f1.i_2.n(composer2, t2.h_2.h);
                    f1.i_2.q(composer2, resolved, t2.h_2.d);
                    // The TextStyle from the AppColors in LocalAppColors.local is supplied through
                    // TextKt.localTextStyle. The child is a new mode 2 ComposeLambda over the same
                    // content, registered with p1.v_2.d under key 1935490298.
                    f1.i_2.a(TextKt.localTextStyle.a(((AppColors) composer2.j(LocalAppColors.local)).textStyle),
                            p1.v_2.d(1935490298, new ComposeLambda(this.content, 2, (byte) 0), composer2), composer2, 56);
                    composer2.p(true);
                } else {
                    composer2.S();
                }
                return Unit.INSTANCE;
            }
            case 2: {
                f1.l0_2 composer3 = (f1.l0_2) obj;
                int intValue = (Integer) obj2;
                Integer zero = 0;
                if (composer3.P(intValue & 1, (intValue & 3) != 2)) {
                    // X and p(false) run back to back before content. Content then receives this
                    // same composer and the Integer 0 as its flag word.
                    composer3.X(255549919);
                    composer3.p(false);
                    this.content.invoke(composer3, zero);
                } else {
                    composer3.S();
                }
                return Unit.INSTANCE;
            }
            default: {
                s1.b_2 saverScope = (s1.b_2) obj;
                // In this mode content must return a List. obj2 is passed through unchanged, and
                // the items are checked in index order.
                List list = (List) this.content.invoke(saverScope, obj2);
                int size = list.size();
                for (int i = 0; i < size; i++) {
                    Object item = list.get(i);
                    // Null items are skipped, and when saverScope.d is null no item is checked at
                    // all.
                    if (item != null) {
                        s1.f_2 registry = saverScope.d;
                        // The first item rejected by registry.b ends the loop with an exception.
                        // For a list [a, null, c] where only c fails, the message reads "item at
                        // index 2 can't be saved: c".
                        if (registry != null && !registry.b(item)) {
                            String message = "item at index " + i + " can't be saved: " + item;
                            throw new IllegalArgumentException(message);
                        }
                    }
                }
                // An empty list yields null instead of an empty copy. A non-empty list is copied
                // into a new ArrayList, so later changes to the returned list don't alter the one
                // content produced.
                return !list.isEmpty() ? new ArrayList<>(list) : null;
            }
        }
    }
}
