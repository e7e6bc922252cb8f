/*
 * Binds a string to a one-argument callback so it can be passed where a no-argument function is
 * expected. Each call of invoke passes the same stored string.
 */
package app.compose;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class StringCallbackLambda implements Function0 {
    public final int kind;
    public final Function1 callback;
    public final String text;

    public StringCallbackLambda(String text, int kind, Function1 callback) {
        this.kind = kind;
        this.callback = callback;
        this.text = text;
    }

    @Override
    public final Object invoke() {
        // All three kinds make the identical call and return Unit.INSTANCE.
        switch (this.kind) {
            case 0: {
                this.callback.invoke(this.text);
                return Unit.INSTANCE;
            }
            case 1: {
                this.callback.invoke(this.text);
                return Unit.INSTANCE;
            }
            default: {
                this.callback.invoke(this.text);
                return Unit.INSTANCE;
            }
        }
    }
}
