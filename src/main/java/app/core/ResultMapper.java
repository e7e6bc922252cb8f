/*
 * Adapts a one-argument function into a two-argument one, with mode choosing how. Mode 0 calls
 * action with the first argument, ignores the second and returns Unit. Any other mode casts the
 * first argument to a LazyGridItemSpanScope, unboxes and discards the Integer second argument, and
 * returns action's result as a GridItemSpan.
 */
package app.core;

import androidx.compose.foundation.lazy.grid.GridItemSpan;
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ResultMapper implements Function2 {
    public final int mode;
    public final Function1 action;

    public ResultMapper(int mode, Function1 action) {
        this.mode = mode;
        this.action = action;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        switch (this.mode) {
            case 0:
                Unit unit = (Unit) second;
                this.action.invoke(first);
                return Unit.INSTANCE;
            default:
                LazyGridItemSpanScope item = (LazyGridItemSpanScope) first;
                ((Integer) second).intValue();
                return (GridItemSpan) this.action.invoke(item);
        }
    }
}
