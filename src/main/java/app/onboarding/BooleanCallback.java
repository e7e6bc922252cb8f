package app.onboarding;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class BooleanCallback implements Function0 {
    // 0 passes true to the callback, any other value passes false
    public final int kind;
    public final Function2 callback;
    public final List items;

    /**
     * kind is stored as given, so any value is accepted, and every value other than 0 acts like
     * false. items is passed unchanged as the first argument to callback.
     */
    public BooleanCallback(Function2 callback, List items, int kind) {
        this.kind = kind;
        this.callback = callback;
        this.items = items;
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
