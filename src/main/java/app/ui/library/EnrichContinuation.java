/*
 * A confirm action that reads the current text of a state holder, trims it and passes the result
 * to a callback. kind is stored but invoke never reads it.
 */
package app.ui.library;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.text.StringsKt;

/**
 * A sheet's confirm action: hands the trimmed text of state to callback. Kind 0 is the batch share's name
 * (ActionDialogContent kind 1), kind 1 the custom list's name (CustomListItem).
 */
public final class EnrichContinuation implements Function0 {
    public final Function1 callback;
    public final MutableState state;
    public final int kind;

    public EnrichContinuation(Function1 callback, MutableState state, int kind) {
        this.callback = callback;
        this.state = state;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        // The state must hold a String, or the cast throws. Trimming removes leading and trailing
        // whitespace, so "  My list " is passed on as "My list", and an all-whitespace value is
        // still passed on, as an empty string.
        this.callback.invoke(StringsKt.trim((String) this.state.getValue()).toString());
        return Unit.INSTANCE;
    }
}
