package app.onboarding;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.FunctionBase;

public final class BooleanCallback implements Function0, Function1, FunctionBase {
    // 0 passes true to the callback, any other value passes false
    public final int kind;
    public final Function2 callback;
    public final List items;
    // The source a switch's callback is for (kind 17)
    public final Object item;

    /**
     * kind is stored as given, so any value is accepted, and every value other than 0 acts like
     * false. items is passed unchanged as the first argument to callback.
     */
    public BooleanCallback(Function2 callback, List items, int kind) {
        this.kind = kind;
        this.callback = callback;
        this.items = items;
        this.item = null;
    }

    /** Kind 17: a source's switch in the sources panel; the switch's new state goes to callback with the source. */
    public BooleanCallback(int kind, Function2 callback, Object item) {
        this.kind = kind;
        this.callback = callback;
        this.items = null;
        this.item = item;
    }

    /** Kotlin's casts check the arity: a source's switch (kind 17, no list) takes one argument, the bulk action none. */
    @Override // kotlin.jvm.internal.FunctionBase
    public final int getArity() {
        return this.items == null ? 1 : 0;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object checked) {
        this.callback.invoke(this.item, checked);
        return Unit.INSTANCE;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                this.callback.invoke(this.items, Boolean.TRUE);
                return Unit.INSTANCE;
            default:
                this.callback.invoke(this.items, Boolean.FALSE);
                return Unit.INSTANCE;
        }
    }
}
