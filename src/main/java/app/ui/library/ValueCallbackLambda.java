/*
 * Reads the String held in a MutableState and hands it to a one-argument callback, taking no
 * arguments of its own. Kinds 0 and 1 and every value above 2 behave identically.
 */
package app.ui.library;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ValueCallbackLambda implements Function0 {
    public final int kind;
    public final Function1 callback;
    public final MutableState state;

    public ValueCallbackLambda(Function1 callback, MutableState state, int kind) {
        this.kind = kind;
        this.callback = callback;
        this.state = state;
    }

    // Hands the current text to the callback; kind 2 also clears the text afterwards.
    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // The cast throws ClassCastException if state holds a non-String. A null value
                // passes through to the callback unchanged.
                String str = (String) this.state.getValue();
                this.callback.invoke(str);
                return Unit.INSTANCE;
            case 1:
                String str2 = (String) this.state.getValue();
                this.callback.invoke(str2);
                return Unit.INSTANCE;
            case 2:
                MutableState state2 = this.state;
                String str3 = (String) state2.getValue();
                this.callback.invoke(str3);
                // The clear happens only after the callback returns, so the callback always sees
                // the text as it was. Swapping the two lines would hand it the cleared value
                // instead.
                state2.setValue("");
                return Unit.INSTANCE;
            default:
                String str4 = (String) this.state.getValue();
                this.callback.invoke(str4);
                return Unit.INSTANCE;
        }
    }
}
