/*
 * Two-argument callback that adds a string to, or removes it from, the set held in a MutableState,
 * writing back a new set each time.
 */
package app.ui.library;

import androidx.compose.runtime.MutableState;

import java.util.Set;

import kotlin.Unit;
import kotlin.collections.SetsKt;
import kotlin.jvm.functions.Function2;

public final class SetToggleAction implements Function2 {
    public final MutableState selection;
    public final int mode;

    public SetToggleAction(MutableState selection, int mode) {
        this.mode = mode;
        this.selection = selection;
    }

    @Override
    public final Object invoke(Object value, Object selected) {
        switch (this.mode) {
            case 0: {
                String item = (String) value;
                boolean on = (Boolean) selected;
                // A null item throws here before the state is touched.
                item.getClass();
                MutableState state = this.selection;
                Set current = (Set) state.getValue();
                // For a state holding {"a"}, ("b", true) stores {"a", "b"} and ("a", false) stores
                // an empty set; adding a present item or removing an absent one leaves the
                // contents unchanged.
                state.setValue(on ? SetsKt.plus(current, item) : SetsKt.minus(current, item));
                return Unit.INSTANCE;
            }
            default: {
                String item = (String) value;
                boolean on = (Boolean) selected;
                item.getClass();
                MutableState state = this.selection;
                Set current = (Set) state.getValue();
                state.setValue(on ? SetsKt.plus(current, item) : SetsKt.minus(current, item));
                return Unit.INSTANCE;
            }
        }
    }
}
