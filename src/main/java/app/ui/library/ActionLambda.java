/*
 * Callback that draws one of two library sheets from a stored index and two callbacks. It calls
 * DefaultListSheet when mode is 0 and SelectionSheet for any other mode, and returns Unit either
 * way.
 */
package app.ui.library;

import app.core.l0_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ActionLambda implements Function2 {
    public final int mode;
    public final int index;
    public final Function1 onFirst;
    public final Function0 onSecond;

    /**
     * flags is accepted but not stored; only mode decides which sheet invoke draws.
     */
    public ActionLambda(int index, Function1 function1, Function0 function0, int flags, int mode) {
        this.mode = mode;
        this.index = index;
        this.onFirst = function1;
        this.onSecond = function0;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.mode) {
            case 0:
                l0_2 composer = (l0_2) obj;
                ((Integer) obj2).intValue();
                LibraryComposablesKt.DefaultListSheet(this.index, this.onFirst, this.onSecond, composer, f1.i_2.t(1));
                return Unit.INSTANCE;
            default:
                l0_2 composer2 = (l0_2) obj;
                ((Integer) obj2).intValue();
                LibraryComposablesKt.SelectionSheet(this.index, this.onFirst, this.onSecond, composer2, f1.i_2.t(1));
                return Unit.INSTANCE;
        }
    }
}
