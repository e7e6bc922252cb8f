/*
 * Zero-argument callback that boxes a stored int and passes it to a one-argument callback, then
 * returns Unit; every mode value takes the same path, so mode does not change what happens.
 */
package app.ui.content;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class IntArgThunk implements Function0 {
    public final int mode;
    public final Function1 callback;
    public final int value;

    /**
     * Argument order differs from field order: the first int becomes value and the second becomes
     * mode.
     */
    public IntArgThunk(int i, int i2, Function1 function1) {
        this.mode = i2;
        this.callback = function1;
        this.value = i;
    }

    @Override
    public Object invoke() {
        switch (this.mode) {
            case 0:
                int i = this.value;
                this.callback.invoke(Integer.valueOf(i));
                return Unit.INSTANCE;
            case 1:
                int i2 = this.value;
                this.callback.invoke(Integer.valueOf(i2));
                return Unit.INSTANCE;
            default:
                int i3 = this.value;
                this.callback.invoke(Integer.valueOf(i3));
                return Unit.INSTANCE;
        }
    }
}
