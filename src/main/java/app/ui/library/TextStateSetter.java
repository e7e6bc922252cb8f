/*
 * No-argument callback that writes a fixed string into a MutableState when invoked.
 */
package app.ui.library;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class TextStateSetter implements Function0 {
    public final String value;
    public final MutableState state;

    public final int mode;

    public TextStateSetter(String value, MutableState state, int mode) {
        this.mode = mode;
        this.value = value;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        // All three branches store the captured value the same way, so mode 0, 1 or any other
        // number gives the same result; a null value is stored as null.
        switch (this.mode) {
            case 0: {
                String newValue = this.value;
                this.state.setValue(newValue);
                return Unit.INSTANCE;
            }
            case 1: {
                String newValue = this.value;
                this.state.setValue(newValue);
                return Unit.INSTANCE;
            }
            default: {
                String newValue = this.value;
                this.state.setValue(newValue);
                return Unit.INSTANCE;
            }
        }
    }
}
